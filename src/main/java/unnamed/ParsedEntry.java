package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** A response entry whose content has been parsed as a JSON object. */
public class ParsedEntry {
    public final ResponseEntry entry;
    public final JSONObject json;

    public ParsedEntry(ResponseEntry entry) throws EntryFormatException {
        this.entry = entry;
        try {
            // Content must be a JSON object. Arrays and malformed text end in
            // EntryFormatException, which carries the cause.
            this.json = new JSONObject(entry.content);
        } catch (JSONException e) {
            throw new EntryFormatException("Entry content is not a JSON object", e);
        }
    }
}

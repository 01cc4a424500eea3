package unnamed;

/** One entry of a response: its type and its JSON content. */
public class ResponseEntry {
    public final int type;
    /**
     * The entry's JSON content as text; type says what kind of entry it is.
     */
    public final String content;

    public ResponseEntry(int type, String content) {
        this.type = type;
        this.content = content;
    }
}

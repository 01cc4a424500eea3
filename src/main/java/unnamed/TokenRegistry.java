package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Start tokens by work id. Not thread-safe; TaggedDispatcher kind 11 locks around it. */
public class TokenRegistry {
    public final Map<WorkId, StartToken> tokens = new HashMap<>();

    /** The id's token, made and stored on first use. */
    public StartToken tokenFor(WorkId id) {
        // Repeated calls return the same StartToken until remove; remove returns null for an
        // unknown id.
        return tokens.computeIfAbsent(id, StartToken::new);
    }

    public StartToken remove(WorkId id) {
        return tokens.remove(id);
    }
}

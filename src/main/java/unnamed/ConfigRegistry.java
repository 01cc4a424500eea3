package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Maps config ids to the values registered for them. */
public final class ConfigRegistry {
    /**
     * A plain HashMap, so every access goes through the static synchronized methods.
     */
    private static final Map<String, Object> VALUES = new HashMap<>();

    private ConfigRegistry() {
    }

    /**
     * Registering an id again replaces its earlier value.
     */
    public static synchronized void register(String id, Object value) {
        VALUES.put(id, value);
    }

    /** The value registered for id, or null. */
    public static synchronized Object resolve(String id) {
        return VALUES.get(id);
    }
}

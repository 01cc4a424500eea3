package unnamed;

import org.json.JSONObject;

/**
 * One entry of a remote config: the key it is meant for and its settings (null when it has none).
 */
public final class ConfigEntry {
    public final String key;
    /**
     * Null when the entry has none, so readers must check before use.
     */
    public final JSONObject settings;

    public ConfigEntry(String key, JSONObject settings) {
        this.key = key;
        this.settings = settings;
    }
}

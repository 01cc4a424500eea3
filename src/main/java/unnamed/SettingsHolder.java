package unnamed;

import org.json.JSONObject;

/**
 * Keeps the latest remote settings; written and read under the holder's lock.
 */
public final class SettingsHolder {
    /**
     * Null until the first settings arrive. Hold the holder's lock to read or write it.
     */
    public JSONObject settings;
}

package unnamed;

/**
 * A configuration setting: its key and the value it has while no caller has set one. Values are
 * kept in a ConfigFlags store.
 */
public class ConfigFlag {
    public final String key;
    public final Object defaultValue;

    public ConfigFlag(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        // A flag prints as its config key in logs and messages.
        return key;
    }
}

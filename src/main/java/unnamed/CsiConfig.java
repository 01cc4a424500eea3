package unnamed;

/**
 * A string setting: its key and the default value the code gives it; kind is the setting's
 * source. The current value lives in the flag store (AdConfig.INSTANCE.flags.get / set with this
 * object as the key), so a caller can point the CSI server elsewhere.
 */
public final class CsiConfig {
    public final String key;
    public final String defaultValue;
    public final int kind;

    public CsiConfig(String key, String defaultValue, int kind) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.kind = kind;
    }
}

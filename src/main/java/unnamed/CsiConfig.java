package unnamed;

/**
 * A string setting; kind is the setting's source. Its value is read from the flag store, so a
 * caller can point the CSI server elsewhere.
 */
public final class CsiConfig extends ConfigFlag {
    /**
     * Stored only; nothing in this class reads kind.
     */
    public final int kind;

    public CsiConfig(String key, String defaultValue, int kind) {
        super(key, defaultValue);
        this.kind = kind;
    }
}

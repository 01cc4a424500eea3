package unnamed;

/**
 * Names one configuration flag and the value it has when no configuration sets it.
 */
public final class FlagKey {
    public final String name;
    public final Object defaultValue;

    public FlagKey(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}

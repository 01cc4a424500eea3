package unnamed;

/**
 * The ConfigFlag type under the name the ads client's flags use.
 */
public final class FlagKey extends ConfigFlag {
    /**
     * The default's type is the flag's type, e.g. Boolean or Integer.
     */
    public FlagKey(String name, Object defaultValue) {
        super(name, defaultValue);
    }
}

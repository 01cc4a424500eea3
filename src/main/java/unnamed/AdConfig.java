package unnamed;

/** Process-wide ad configuration: the flag values in effect. */
public final class AdConfig {
    public static final AdConfig INSTANCE = new AdConfig();
    /** The same object under the name MultiRoleAdapter uses. */
    public static final AdConfig instance = INSTANCE;

    /**
     * This is the one flag store for the process. AdClient.FlagValues reads and writes it too.
     */
    public final ConfigFlags flags = new ConfigFlags();
}

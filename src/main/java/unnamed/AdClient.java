package unnamed;

/**
 * Process-wide state of the ads client: the flag values it reads.
 */
public final class AdClient {
    /**
     * The constructor is private, so this is the only AdClient.
     */
    public static final AdClient instance = new AdClient();

    /**
     * The flag values, kept in the one store of {@link AdConfig}: a flag never set reads as its
     * default, and a value set here is seen there too.
     */
    public static final class FlagValues {
        public Object read(FlagKey flag) {
            return AdConfig.INSTANCE.flags.get(flag);
        }

        public void set(FlagKey flag, Object value) {
            AdConfig.INSTANCE.flags.set(flag, value);
        }
    }

    /**
     * This holds no values itself. Reads and writes go to AdConfig.INSTANCE.flags, so both classes
     * see one store.
     */
    public final FlagValues flags = new FlagValues();

    private AdClient() {
    }
}

package unnamed;

/** Process-wide objects of the ads client, such as the store of its flag values. */
public final class ClientSingletons {
    /**
     * Created when the class loads. The private constructor keeps this the only instance.
     */
    public static final ClientSingletons instance = new ClientSingletons();

    /** The one flag store of {@link AdConfig}, so a flag set there is read here too. */
    public final ConfigFlags flagStore = AdConfig.INSTANCE.flags;

    private ClientSingletons() {
    }
}

package unnamed;

/** Process-wide objects of the ads client, such as the store of its flag values. */
public final class ClientSingletons {
    public static final ClientSingletons instance = new ClientSingletons();

    public final ConfigFlags flagStore = new ConfigFlags();

    private ClientSingletons() {
    }
}

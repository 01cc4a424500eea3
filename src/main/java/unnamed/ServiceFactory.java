package unnamed;

/**
 * A service provider of the given kind.
 */
public final class ServiceFactory implements ServiceProvider {
    /**
     * The kind given at construction; it never changes.
     */
    public final int kind;

    public ServiceFactory(int kind) {
        this.kind = kind;
    }
}

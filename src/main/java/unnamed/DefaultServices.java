package unnamed;

/**
 * The provider that comes first in a default service bundle.
 */
public final class DefaultServices implements ServiceProvider {
    /**
     * The only instance; the private constructor stops others.
     */
    public static final DefaultServices provider = new DefaultServices();

    private DefaultServices() {
    }
}

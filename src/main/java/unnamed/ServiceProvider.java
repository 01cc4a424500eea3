package unnamed;

/**
 * One provider in a {@link ServiceBundle}.
 */
public interface ServiceProvider {
}

/*
 * Hands out a ClientComponent on each call to provide.
 */
package unnamed;

public interface ValueProvider {
    ClientComponent provide();
}

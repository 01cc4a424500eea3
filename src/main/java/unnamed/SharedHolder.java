/*
 * Exposes one static constant built by Lazies.of around a new ValueSupplier.
 */
package unnamed;

public interface SharedHolder {
    LazyValue sharedValue = Lazies.of(new ValueSupplier(14));
}

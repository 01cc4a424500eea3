package unnamed;

import java.util.function.Supplier;

public final class Lazies {
    private Lazies() {
    }

    /** A lazy value that asks supplier once, on its first get(). */
    public static LazyValue of(Supplier<?> supplier) {
        // Each call makes its own lazy value around the given supplier.
        return new LazyValue(supplier);
    }
}

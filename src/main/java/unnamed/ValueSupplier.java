package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** Makes a value on each get(); kind 14 makes a new empty concurrent map. */
public final class ValueSupplier implements Supplier<Object> {
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            // Each get makes a fresh map, so callers never share one; unknown kinds throw.
            case 14:
                return new ConcurrentHashMap<>();
            default:
                throw new IllegalStateException("No value for kind " + kind);
        }
    }
}

package unnamed;

import java.util.function.Supplier;

/** A value computed by its supplier on the first get() and kept from then on. */
public final class LazyValue {
    private volatile Supplier<?> supplier;
    private Object value;

    LazyValue(Supplier<?> supplier) {
        this.supplier = supplier;
    }

    /**
     * The volatile supplier makes the first check cheap once the value is set.
     */
    public Object get() {
        if (supplier != null) {
            synchronized (this) {
                if (supplier != null) {
                    value = supplier.get();
                    // Cleared after value is set, so the volatile write publishes value. If get()
                    // throws, the supplier is kept and asked again.
                    supplier = null;
                }
            }
        }
        return value;
    }
}

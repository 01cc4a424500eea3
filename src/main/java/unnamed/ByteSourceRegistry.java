package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared state of the byte sources.
 */
public final class ByteSourceRegistry {
    public static final AtomicInteger counter = new AtomicInteger();

    private ByteSourceRegistry() {
    }
}

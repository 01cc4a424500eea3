package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Numbers the byte streams that are made. */
public final class StreamRegistry {
    public static final AtomicInteger NEXT_ID = new AtomicInteger();

    private StreamRegistry() {
    }
}

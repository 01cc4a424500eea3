package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds a status as an AtomicInteger: 0 while pending, then 1 on success or -1 on failure.
 */
public final class StatusHolder {
    /**
     * Typed as Object, so readers must cast it to AtomicInteger; it starts at 0, pending.
     */
    public final Object state = new AtomicInteger();
}

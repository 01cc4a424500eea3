package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Tracks one initialization: when it started, whether it is done, the start status recorded for
 * each component, and the result that completes it. Follow-up work runs on {@link #executor}.
 */
public final class InitTracker {
    /**
     * elapsedRealtime is monotonic and counts deep sleep, so wall clock changes do not affect
     * elapsed times.
     */
    public final long startTime = SystemClock.elapsedRealtime();
    public final Executor executor;
    public final SettableResult result = new SettableResult();
    public final Map<String, StatusInfo> statuses = new HashMap<>();
    public boolean done;

    public InitTracker(Executor executor) {
        this.executor = executor;
    }

    /**
     * Records the status of the named component, replacing any earlier one.
     */
    public synchronized void recordStatus(String name, int latency, String description, boolean ready) {
        // StatusInfo takes ready, description and latency in that order, which differs from this
        // method's parameter order.
        statuses.put(name, new StatusInfo(ready, description, latency));
    }
}

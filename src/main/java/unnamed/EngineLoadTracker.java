package unnamed;

import java.util.List;

/**
 * The state of an engine load: the host loading it, the load's options and listener, when loading
 * started and the latencies measured so far (in ms).
 */
public final class EngineLoadTracker {
    public final EngineLoadTask.Host host;
    public final Object options;
    public final Object listener;
    /**
     * Held by reference, not copied; added latencies are visible to everyone holding the list.
     */
    public final List<Long> latencies;
    /**
     * In ms, the same unit as latencies.
     */
    public final long startTimeMs;

    public EngineLoadTracker(EngineLoadTask.Host host, Object options, Object listener, List<Long> latencies, long startTimeMs) {
        this.host = host;
        this.options = options;
        this.listener = listener;
        this.latencies = latencies;
        this.startTimeMs = startTimeMs;
    }
}

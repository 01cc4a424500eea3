package unnamed;

import java.util.List;

/**
 * A posted step of loading a JavaScript engine. Kind 1 starts a new load through the host with the
 * saved options, listener, latency list and start time.
 */
public final class EngineLoadTask implements Runnable {
    /** Loads JavaScript engines. */
    public interface Host {
        void loadEngine(Object options, Object listener, List<Long> latencies, long startTimeMs);
    }

    public final int kind;
    private final Host host;
    private final Object options;
    private final Object listener;
    /**
     * The creator's own list object, so entries the host adds show up there.
     */
    private final List<Long> latencies;
    private final long startTimeMs;

    public EngineLoadTask(Host host, Object options, Object listener, List<Long> latencies, long startTimeMs, int kind) {
        this.kind = kind;
        this.host = host;
        this.options = options;
        this.listener = listener;
        this.latencies = latencies;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public void run() {
        // Any kind but 1 does nothing, so no load starts.
        switch (kind) {
            case 1:
                // Reuses the saved start time rather than the current time.
                host.loadEngine(options, listener, latencies, startTimeMs);
                return;
            default:
                return;
        }
    }
}

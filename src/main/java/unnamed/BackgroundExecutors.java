/*
 * Lazily creates one process-wide single-thread executor on a daemon thread, so queued tasks run
 * one at a time in submission order.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    private static Executor shared;

    private BackgroundExecutors() {
    }

    /** One background thread shared by all callers, started on first use. */
    public static synchronized Executor shared() {
        // Synchronization makes this null check and the creation atomic.
        if (shared == null) {
            shared = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "BackgroundExecutor");
                thread.setDaemon(true);
                return thread;
            });
        }
        return shared;
    }
}

/*
 * Holds one shared cached thread pool for background ad work.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdExecutors {
    /** Runs background ad work on daemon threads. */
    public static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "AdBackground");
        // Daemon, so pool threads never keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });
}

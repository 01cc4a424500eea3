package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs tasks one at a time, in submission order, on a backing executor. A task is handed to the
 * backing executor only after the previous one has finished.
 */
public class SerialRunner implements Executor {
    private final Executor backing;
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Object lock = new Object();
    private Runnable active;

    public SerialRunner(Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            // The wrapper schedules the next task in finally, so a task that throws still lets the
            // queue move on.
            tasks.add(() -> {
                try {
                    command.run();
                } finally {
                    scheduleNext();
                }
            });
            // Starts the chain only when idle. Otherwise the running task's finally picks this one
            // up.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    private void scheduleNext() {
        synchronized (lock) {
            // active becomes null when the queue is empty, so the next execute starts the chain
            // again.
            active = tasks.poll();
            if (active != null) {
                backing.execute(active);
            }
        }
    }
}

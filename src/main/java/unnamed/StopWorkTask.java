package unnamed;

/**
 * Stops the work that a token started, passing the stop reason on. With stopInForeground the
 * processor's foreground stop is used, which also stops work running in the foreground.
 */
public class StopWorkTask implements Runnable {
    public final WorkProcessor processor;
    public final WorkToken token;
    public final boolean stopInForeground;
    public final int reason;

    public StopWorkTask(WorkProcessor processor, WorkToken token, boolean stopInForeground, int reason) {
        this.processor = processor;
        this.token = token;
        this.stopInForeground = stopInForeground;
        this.reason = reason;
    }

    @Override
    public void run() {
        // Both branches pass the same token and reason; only the flag decides whether work running
        // in the foreground is stopped as well.
        if (stopInForeground) {
            processor.stopForegroundWork(token, reason);
        } else {
            processor.stopWork(token, reason);
        }
    }
}

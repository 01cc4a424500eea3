package unnamed;

/**
 * Starts and stops the work that a token names. The start and stop tasks that
 * PlatformChannelHandler posts on the scheduler's serial executor end up here.
 */
public interface WorkProcessor {
    /** Starts the work for token; returns false when it was already running. */
    boolean startWork(WorkToken token, Holder extras);

    /** Stops the work for token with the given stop reason; returns whether it was running. */
    boolean stopWork(WorkToken token, int reason);

    /** Like stopWork, but also stops the work when it runs in the foreground. */
    boolean stopForegroundWork(WorkToken token, int reason);
}

package unnamed;

/**
 * Starts a piece of work when run. Kind 4: the owner is the launcher (a PlatformChannelHandler
 * whose delegate is the WorkProcessor), which starts the token's work with the runtime extras.
 */
public class StartWorkTask implements Runnable {
    public final Object owner;
    public final WorkToken token;
    public final Holder extras;
    public final int kind;

    public StartWorkTask(Object owner, WorkToken token, Holder extras, int kind) {
        this.owner = owner;
        this.token = token;
        this.extras = extras;
        this.kind = kind;
    }

    /**
     * Casts without checks: owner must be a PlatformChannelHandler whose delegate is a
     * WorkProcessor, or run throws ClassCastException. kind is never read here.
     */
    @Override
    public void run() {
        ((WorkProcessor) ((PlatformChannelHandler) owner).delegate).startWork(token, extras);
    }
}

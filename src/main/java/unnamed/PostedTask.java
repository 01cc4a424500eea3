package unnamed;

/** A task posted to a handler; kind 15 delivers arg to the EventListener of owner (TaggedDispatcher kind 14). */
public class PostedTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public PostedTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            // Kind 15 needs owner to be a TaggedDispatcher whose secondary is an EventListener,
            // and arg to be a ListenerEvent.
            case 15:
                ((EventListener) ((TaggedDispatcher) owner).secondary).onEvent((ListenerEvent) arg);
                return;
            // Any other kind does nothing when run.
            default:
                return;
        }
    }
}

package unnamed;

/** A task whose kind picks what it does with target; kind 13 finishes a RequestTracker. */
public class TaggedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaggedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // Only kind 13 does anything; any other kind runs as a no-op. For 13, target must be a
        // RequestTracker.
        switch (kind) {
            case 13:
                ((RequestTracker) target).finish();
                return;
            default:
                return;
        }
    }
}

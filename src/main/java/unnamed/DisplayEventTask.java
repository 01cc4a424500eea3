package unnamed;

/**
 * A posted step for a display event; kind 5 delivers the event.
 */
public final class DisplayEventTask implements Runnable {
    public final int kind;
    private final DisplayEvent event;

    public DisplayEventTask(DisplayEvent event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5:
                event.dispatch();
                return;
            // Any kind but 5 is a no-op, so a wrong kind fails silently.
            default:
                return;
        }
    }
}

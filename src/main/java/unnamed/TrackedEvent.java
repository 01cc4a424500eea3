package unnamed;

/** Names a tracked motion event by its id. */
public final class TrackedEvent {
    /**
     * Only the id is kept; the event itself must be looked up by it.
     */
    public final long id;

    public TrackedEvent(long id) {
        this.id = id;
    }
}

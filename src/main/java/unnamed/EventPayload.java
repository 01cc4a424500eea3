package unnamed;

/** The data of one event forwarded to a MessageDispatcher. */
public class EventPayload {
    /**
     * Kept as given; its type depends on the event.
     */
    public final Object data;

    public EventPayload(Object data) {
        this.data = data;
    }
}

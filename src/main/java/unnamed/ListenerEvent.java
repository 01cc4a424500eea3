package unnamed;

/** An event posted to an EventListener: its name and data. */
public class ListenerEvent {
    public final String name;
    public final Object data;

    /**
     * data may be any object; nothing checks it against name.
     */
    public ListenerEvent(String name, Object data) {
        this.name = name;
        this.data = data;
    }
}

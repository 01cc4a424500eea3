package unnamed;

/** Carries HTML ad events, such as "htmlLoaded", to the Dart side over a message channel. */
public class HtmlBridge {
    /** Sends one event without waiting for a reply. */
    public interface EventSink {
        void send(Object event);
    }

    public final EventSink events;

    public HtmlBridge(MessageChannel channel) {
        // A null reply handler: each event goes out with no reply awaited or received.
        this.events = event -> channel.send(event, null);
    }
}

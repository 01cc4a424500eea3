package unnamed;

/**
 * Sends key events to the framework on flutter/keyevent. channel is the JSON message channel
 * that MultiRoleAdapter(BinaryMessenger) opens.
 */
public class KeyEventSender {
    public final Object channel;

    public KeyEventSender(BinaryMessenger messenger) {
        // Only the adapter's delegate is kept; the adapter itself is dropped.
        this.channel = new MultiRoleAdapter(messenger).delegate;
    }
}

package unnamed;

/**
 * A channel that sends whole values through its message codec.
 */
public interface MessageChannel {
    /**
     * Encodes message and sends it; callback, when not null, receives the decoded reply (null
     * when nothing answered).
     */
    void send(Object message, ReplySender callback);
}

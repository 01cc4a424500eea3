package unnamed;

/**
 * Takes a decoded message-channel value: the answer to an incoming message, or the reply to a
 * sent one.
 */
public interface ReplySender {
    /**
     * message arrives already decoded. It is either an answer or a reply.
     */
    void sendMessage(Object message);
}

package unnamed;

/**
 * Receives payloads sent to it.
 */
public interface PayloadReceiver {
    /**
     * Called once per payload sent, and nothing is returned to the sender.
     */
    void receive(ChannelPayload payload);
}

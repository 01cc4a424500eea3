package unnamed;

import java.nio.ByteBuffer;

/**
 * Receives the raw messages sent to a channel. reply takes the answer bytes, or null for none.
 */
public interface MessageHandler {
    /**
     * message holds the raw encoded bytes, and decoding is left to the handler.
     */
    void onMessage(ByteBuffer message, BinaryReply reply);
}

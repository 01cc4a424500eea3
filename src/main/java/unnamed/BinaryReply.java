package unnamed;

import java.nio.ByteBuffer;

/**
 * Takes the raw reply to a channel message; null means no reply.
 */
public interface BinaryReply {
    /**
     * May be called with null when nothing answered the message.
     */
    void reply(ByteBuffer reply);
}

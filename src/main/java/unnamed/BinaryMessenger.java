package unnamed;

import java.nio.ByteBuffer;

/**
 * Sends raw messages to named channels and registers the handler for incoming messages on a
 * channel, the way the Flutter engine's binary messenger does.
 */
public interface BinaryMessenger {
    /**
     * Sends message on channel. callback, when not null, receives the reply bytes, or null when
     * nothing on the other side answered.
     */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /**
     * Makes handler receive the messages sent to channel. A null handler unregisters the
     * channel.
     */
    void setMessageHandler(String channel, MessageHandler handler);
}

package unnamed;

import java.nio.ByteBuffer;

/**
 * Answers one method call received by a TaggedDispatcher: each answer is encoded with the codec
 * of the dispatcher's PlatformChannel (its secondary) and handed to the messenger's reply.
 * notImplemented replies with null bytes.
 */
public class ChannelResult implements MethodReply, ReplyResult, CallResult {
    public final int kind;
    public final TaggedDispatcher dispatcher;
    public final BinaryReply reply;

    public ChannelResult(int kind, TaggedDispatcher dispatcher, BinaryReply reply) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.reply = reply;
    }

    private ChannelCodec codec() {
        // This is read each time an answer is sent, not at construction, so secondary must be a
        // PlatformChannel at that point.
        return ((PlatformChannel) dispatcher.secondary).codec;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec().encodeSuccess(result));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply.reply(codec().encodeError(errorCode, errorMessage, errorDetails));
    }

    @Override
    public void notImplemented() {
        // Null bytes are what decodeEnvelope reports as not implemented.
        reply.reply((ByteBuffer) null);
    }
}

package unnamed;

import android.util.Log;

import java.nio.ByteBuffer;

/**
 * The raw handler a BasicChannel registers: it decodes each message with the channel's codec and
 * passes it to handler. The answer goes back through a PlatformChannelHandler holding the
 * messenger's reply (delegate) and this holder (state), whose sendMessage encodes it with the
 * channel's codec. A handler that throws is logged and answered with null.
 */
public class ChannelHolder implements MessageHandler {
    public final BasicChannel channel;
    public final ApiHandler handler;

    public ChannelHolder(BasicChannel channel, ApiHandler handler) {
        this.channel = channel;
        this.handler = handler;
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        try {
            // Decoding runs inside the try, so a message that fails to decode is also logged and
            // answered with null.
            handler.onMessage(channel.codec.decode(message), new PlatformChannelHandler(30, reply, this, false));
        } catch (RuntimeException e) {
            Log.e("BasicMessageChannel#" + channel.name, "Failed to handle message", e);
            // The sender still gets an answer, null, when decoding or the handler throws.
            reply.reply(null);
        }
    }
}

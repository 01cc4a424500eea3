package unnamed;

import android.util.Log;

/**
 * A message channel: a name on a messenger whose messages and replies are whole values encoded by
 * codec.
 */
public class BasicChannel implements MessageChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final Codec codec;

    /** The task queue given at construction (null when there is none). */
    public final Object executor;

    public final int kind;

    public BasicChannel(BinaryMessenger messenger, String name, Codec codec, Object executor, int kind) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.executor = executor;
        this.kind = kind;
    }

    @Override
    public void send(Object message, ReplySender callback) {
        // With no callback the messenger gets null, so no reply is decoded.
        messenger.send(name, codec.encode(message), callback == null ? null : reply -> {
            try {
                callback.sendMessage(codec.decode(reply));
            } catch (RuntimeException e) {
                Log.e("BasicMessageChannel#" + name, "Failed to handle message reply", e);
            }
        });
    }

    /**
     * Registers handler for the messages on this channel through a ChannelHolder; null unregisters
     * the channel.
     */
    public void setMessageHandler(ApiHandler handler) {
        // The ChannelHolder ties handler to this channel for incoming messages.
        messenger.setMessageHandler(name, handler == null ? null : new ChannelHolder(this, handler));
    }
}

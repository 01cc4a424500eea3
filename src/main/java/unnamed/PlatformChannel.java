package unnamed;

/**
 * A method channel: a name on a messenger plus the method codec its calls use.
 */
public class PlatformChannel {
    public final BinaryMessenger messenger;
    public final String name;
    public final ChannelCodec codec;

    public PlatformChannel(BinaryMessenger messenger, String name, ChannelCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * Registers handler for the calls on this channel; null unregisters the channel. Calls are
     * decoded and answered by a TaggedDispatcher holding this channel (secondary) and the handler
     * (primary).
     */
    public void setHandler(CallHandler handler) {
        // Null removes the handler registered under name. Each non-null call wraps handler in a
        // new dispatcher, so registering the same handler twice does not reuse the first wrapper.
        messenger.setMessageHandler(name, handler == null ? null : new TaggedDispatcher(20, this, handler, true));
    }
}

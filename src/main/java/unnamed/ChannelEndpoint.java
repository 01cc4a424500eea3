package unnamed;

/**
 * A method channel registered through setCallHandler.
 */
public class ChannelEndpoint extends PlatformChannel {
    public ChannelEndpoint(BinaryMessenger messenger, String name, ChannelCodec codec) {
        super(messenger, name, codec);
    }

    /**
     * The handlers given here are call-handler adapters, which are CallHandlers as well; null
     * unregisters the channel.
     */
    public void setCallHandler(PlatformCallHandler handler) {
        // A non-null handler that is not also a CallHandler makes this cast throw. Null passes
        // through and unregisters the channel.
        setHandler((CallHandler) handler);
    }
}

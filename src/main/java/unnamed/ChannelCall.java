package unnamed;

/**
 * The call that channel codecs decode. It is also a PlatformCall and a MethodCallInfo, so every
 * kind of handler can take it.
 */
public class ChannelCall extends PlatformCall {
    /**
     * This class adds no state. The type marks calls that a channel codec decoded.
     */
    public ChannelCall(String method, Object arguments) {
        super(method, arguments);
    }
}

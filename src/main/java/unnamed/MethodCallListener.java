package unnamed;

/**
 * Handles method calls taken with their concrete channel types.
 */
public interface MethodCallListener {
    /**
     * Each call is answered through result.
     */
    void onMethodCall(ChannelCall call, ChannelResult result);
}

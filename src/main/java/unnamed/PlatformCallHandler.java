package unnamed;

/**
 * Handles method calls taken as PlatformCall, answering through a CallResult.
 */
public interface PlatformCallHandler {
    /**
     * Each call is answered through result with exactly one outcome.
     */
    void onMethodCall(PlatformCall call, CallResult result);
}

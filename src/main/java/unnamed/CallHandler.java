package unnamed;

/**
 * Handles the method calls arriving on a channel.
 */
public interface CallHandler {
    /**
     * Each call gets at most one answer, given through the result passed with it.
     */
    void onMethodCall(MethodCallInfo method, MethodResult result);
}

package unnamed;

/**
 * Receives the outcome of a method call: exactly one of success, error or notImplemented.
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    /**
     * Answers that the receiver has no handler for the called method.
     */
    void notImplemented();
}

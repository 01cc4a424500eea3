package unnamed;

/** An ad error code with its message. */
public class ErrorInfo {
    /**
     * Codes from ErrorMapper: 0 internal, 1 invalid request, 2 network.
     */
    public final int code;
    public final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

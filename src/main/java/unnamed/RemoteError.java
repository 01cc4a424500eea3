package unnamed;

/** An error sent to a remote client: a message and an ad error code. */
public class RemoteError {
    public final String message;
    /**
     * The ad error code that goes with the message.
     */
    public final int code;

    public RemoteError(String message, int code) {
        this.message = message;
        this.code = code;
    }
}

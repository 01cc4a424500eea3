package unnamed;

/**
 * A method call received on a channel: the method name and its decoded arguments.
 */
public class MethodCallInfo {
    public final String method;
    /**
     * The decoded value as sent. Nothing here checks its type or whether it is null.
     */
    public final Object arguments;

    public MethodCallInfo(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}

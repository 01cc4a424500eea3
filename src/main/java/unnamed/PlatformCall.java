package unnamed;

/**
 * A method call under the name platform handlers take it; see MethodCallInfo.
 */
public class PlatformCall extends MethodCallInfo {
    /**
     * Same fields as MethodCallInfo; only the type differs, for handlers that take it.
     */
    public PlatformCall(String method, Object arguments) {
        super(method, arguments);
    }
}

package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Turns an InvocationHandler handed across the WebView boundary into an object of a boundary
 * interface, whose calls all go to that handler.
 */
public final class BoundaryProxies {

    private BoundaryProxies() {
    }

    /**
     * A proxy implementing type that forwards every call to handler; null for a null handler.
     */
    public static <T> T cast(Class<T> type, InvocationHandler handler) {
        // A null handler gives null rather than a proxy with no target.
        if (handler == null) {
            return null;
        }
        // The proxy uses this class's loader, so type must be visible to it. The proxy implements
        // only type.
        return type.cast(Proxy.newProxyInstance(BoundaryProxies.class.getClassLoader(), new Class<?>[]{type}, handler));
    }
}

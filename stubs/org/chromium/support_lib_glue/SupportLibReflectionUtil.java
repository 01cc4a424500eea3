// Stand-in for the WebView provider's SupportLibReflectionUtil, the class the support library
// loads from the provider's class loader: it hands out the provider factory as an
// InvocationHandler that routes each call to the factory method of the same name.
package org.chromium.support_lib_glue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;

public final class SupportLibReflectionUtil {
    /** The features the stand-in provider reports (none unless a caller sets them first). */
    public static volatile String[] supportedFeatures = new String[0];

    private SupportLibReflectionUtil() {
    }

    public static InvocationHandler createWebViewProviderFactory() {
        ProviderFactory factory = new ProviderFactory();
        return (proxy, method, args) -> {
            try {
                // Other factory methods throw NoSuchMethodException here; a real provider
                // implements them.
                return ProviderFactory.class.getMethod(method.getName(), method.getParameterTypes())
                        .invoke(factory, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        };
    }

    /** The provider factory behind the handler. */
    public static final class ProviderFactory {
        public String[] getSupportedFeatures() {
            return supportedFeatures.clone();
        }
    }
}

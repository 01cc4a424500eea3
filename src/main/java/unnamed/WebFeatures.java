package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * WebView features that depend on the installed WebView provider. A feature is supported when the
 * provider's factory lists its name among its supported features.
 */
public final class WebFeatures {
    /** Web message payloads that may be array buffers as well as strings. */
    public static final WebFeatures messagePayload = new WebFeatures("WEB_MESSAGE_ARRAY_BUFFER");

    public final String name;

    private WebFeatures(String name) {
        this.name = name;
    }

    public boolean isSupported() {
        // Looked up again on every call, so the result follows the installed provider without
        // caching.
        return providerFeatures().contains(name);
    }

    /**
     * The provider factory's feature list, asked for on each check. A WebView without the support
     * library provider class offers none.
     */
    private static List<String> providerFeatures() {
        InvocationHandler handler;
        try {
            handler = ParcelUtils.getWebViewFactoryHandler();
        } catch (ClassNotFoundException e) {
            // A missing provider class means no features, so isSupported returns false instead of
            // throwing.
            return Collections.emptyList();
        } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            // Other reflection failures are rethrown unchecked, so isSupported can throw
            // RuntimeException.
            throw new RuntimeException(e);
        }
        String[] features = BoundaryProxies.cast(FeatureSource.class, handler).getSupportedFeatures();
        // A null feature list counts as empty.
        return features == null ? Collections.emptyList() : Arrays.asList(features);
    }

    /**
     * The part of the provider factory's boundary interface read here.
     */
    interface FeatureSource {
        String[] getSupportedFeatures();
    }
}

package unnamed;

import android.webkit.WebView;

public final class ClassLoaders {
    private ClassLoaders() {
    }

    /**
     * The loader of the WebView provider's classes (API 28+). Where the platform reports none
     * (no WebView provider is loaded, as under Robolectric), the provider classes come with the
     * app, so the app's own loader is used.
     */
    public static ClassLoader getWebViewClassLoader() {
        // WebView.getWebViewClassLoader exists only from API level 28, so callers must run on 28
        // or above.
        ClassLoader loader = WebView.getWebViewClassLoader();
        return loader != null ? loader : ClassLoaders.class.getClassLoader();
    }
}

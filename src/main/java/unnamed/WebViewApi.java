package unnamed;

import java.util.Map;

/**
 * The host side of the WebView pigeon API: one method per
 * dev.flutter.pigeon.webview_flutter_android.WebView.* channel, named after the channel. The
 * WebView instance arrives as the first message argument, as the channel codec decodes it.
 */
public abstract class WebViewApi {
    /**
     * Supplies the codec for the API's channels (without a registrar they use StandardCodec); the
     * answers are encoded through it as a ValueCodec.
     */
    public interface Registrar {
        ValueCodec getCodec();
    }

    public final Registrar registrar;

    public WebViewApi(Registrar registrar) {
        this.registrar = registrar;
    }

    /**
     * With setWebContentsDebuggingEnabled, the only method without a webView argument: it creates
     * the instance under identifier.
     */
    public abstract void pigeon_defaultConstructor(long identifier);

    public abstract void settings(Object webView, long identifier);

    public abstract void loadData(Object webView, String data, String mimeType, String encoding);

    public abstract void loadDataWithBaseUrl(Object webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void loadUrl(Object webView, String url, Map<String, String> headers);

    public abstract void postUrl(Object webView, String url, byte[] data);

    public abstract String getUrl(Object webView);

    public abstract boolean canGoBack(Object webView);

    public abstract boolean canGoForward(Object webView);

    public abstract void goBack(Object webView);

    public abstract void goForward(Object webView);

    public abstract void reload(Object webView);

    /**
     * With includeDiskFiles false, only the in-memory cache is cleared.
     */
    public abstract void clearCache(Object webView, boolean includeDiskFiles);

    public abstract String evaluateJavascript(Object webView, String javascriptString);

    public abstract String getTitle(Object webView);

    /**
     * Takes no webView: on Android this setting applies to every WebView in the app.
     */
    public abstract void setWebContentsDebuggingEnabled(boolean enabled);

    public abstract void setWebViewClient(Object webView, Object client);

    public abstract void addJavaScriptChannel(Object webView, Object channel);

    public abstract void removeJavaScriptChannel(Object webView, String name);

    public abstract void setDownloadListener(Object webView, Object listener);

    public abstract void setWebChromeClient(Object webView, Object client);

    /**
     * color arrives as a long; an Android color int uses its low 32 bits, e.g. 0xFF0000FF is
     * opaque blue.
     */
    public abstract void setBackgroundColor(Object webView, long color);

    public abstract void destroy(Object webView);
}

/*
 * Dispatches one decoded pigeon message to the single WebViewApi method chosen by the fixed kind,
 * and wraps the outcome for the reply. onMessage casts the message to a list, hands it to call,
 * and sends exactly one reply: a one-element list holding the result, or a three-element error
 * list when call throws anything, including a cast or index error from malformed arguments.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Handles the messages of one WebView pigeon channel. The message is the list of arguments; kind
 * selects the api call. The answer is [result] (null for calls without one), or
 * [exception class name, exception text, "Cause: ..., Stacktrace: ..."] when the call throws.
 */
public class ApiHandler {
    public final WebViewApi api;
    public final int kind;

    public ApiHandler(WebViewApi api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    public void onMessage(Object message, ReplySender reply) {
        List<?> args = (List<?>) message;
        List<Object> wrapped;
        // Any Throwable is caught, so wrong argument types, a short list or an unknown kind still
        // produce an error reply instead of escaping to the messenger.
        try {
            wrapped = Collections.singletonList(call(args));
        } catch (Throwable e) {
            wrapped = new ArrayList<>();
            wrapped.add(e.getClass().getSimpleName());
            wrapped.add(e.toString());
            // getCause may be null, which string concatenation renders as the text null.
            wrapped.add("Cause: " + e.getCause() + ", Stacktrace: " + Log.getStackTraceString(e));
        }
        reply.sendMessage(wrapped);
    }

    @SuppressWarnings("unchecked")
    private Object call(List<?> args) {
        // Argument 0 is passed through as the target instance for every kind except 0, which takes
        // a numeric identifier, and 19, which takes only a Boolean flag.
        switch (kind) {
            case 0:
                // Numeric arguments go through Number, so either an Integer or a Long from the
                // codec becomes a long, for example Integer 7 becomes 7L.
                api.pigeon_defaultConstructor(((Number) args.get(0)).longValue());
                return null;
            case 1:
                api.setDownloadListener(args.get(0), args.get(1));
                return null;
            case 2:
                api.settings(args.get(0), ((Number) args.get(1)).longValue());
                return null;
            case 3:
                api.setWebChromeClient(args.get(0), args.get(1));
                return null;
            case 4:
                api.setBackgroundColor(args.get(0), ((Number) args.get(1)).longValue());
                return null;
            case 5:
                api.destroy(args.get(0));
                return null;
            case 6:
                api.loadData(args.get(0), (String) args.get(1), (String) args.get(2), (String) args.get(3));
                return null;
            case 7:
                api.loadDataWithBaseUrl(args.get(0), (String) args.get(1), (String) args.get(2), (String) args.get(3),
                        (String) args.get(4), (String) args.get(5));
                return null;
            case 8:
                // The unchecked cast is not verified here; a map with non-string entries fails
                // only when the api reads them.
                api.loadUrl(args.get(0), (String) args.get(1), (Map<String, String>) args.get(2));
                return null;
            case 9:
                api.postUrl(args.get(0), (String) args.get(1), (byte[]) args.get(2));
                return null;
            case 10:
                return api.getUrl(args.get(0));
            case 11:
                api.goForward(args.get(0));
                return null;
            case 12:
                return api.canGoBack(args.get(0));
            case 13:
                return api.canGoForward(args.get(0));
            case 14:
                api.goBack(args.get(0));
                return null;
            case 15:
                api.reload(args.get(0));
                return null;
            case 16:
                api.clearCache(args.get(0), (Boolean) args.get(1));
                return null;
            case 17:
                return api.evaluateJavascript(args.get(0), (String) args.get(1));
            case 18:
                return api.getTitle(args.get(0));
            case 19:
                api.setWebContentsDebuggingEnabled((Boolean) args.get(0));
                return null;
            case 20:
                api.setWebViewClient(args.get(0), args.get(1));
                return null;
            case 21:
                api.addJavaScriptChannel(args.get(0), args.get(1));
                return null;
            case 22:
                api.removeJavaScriptChannel(args.get(0), (String) args.get(1));
                return null;
            // An unknown kind throws here, which onMessage turns into an error reply naming
            // IllegalStateException.
            default:
                throw new IllegalStateException("Unknown WebView call: " + kind);
        }
    }
}

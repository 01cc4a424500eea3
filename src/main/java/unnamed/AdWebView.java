package unnamed;

import android.content.Context;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The web view an ad renders in. Events go to the page as a DOM CustomEvent whose detail is the
 * JSON data; handlers for the page's own events are kept by name.
 */
public class AdWebView extends WebView implements JsEventDispatcher {
    public final Map<String, EventHandler> handlers = new HashMap<>();

    public AdWebView(Context context) {
        super(context);
    }

    @Override
    public void dispatchEvent(String name, JSONObject data) {
        // quote turns the name into a JavaScript string literal. data goes in as its JSON text,
        // which is a valid object expression. The result is ignored because the callback is null.
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + JSONObject.quote(name) + ", {detail: " + data + "}));",
                null);
    }

    public void addEventHandler(String name, EventHandler handler) {
        // There is one handler per name. Adding another under the same name replaces the first.
        handlers.put(name, handler);
    }
}

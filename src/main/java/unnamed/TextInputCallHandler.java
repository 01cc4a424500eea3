package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A CallHandlerAdapter for a PlatformChannelHandler's channels (kind 11 flutter/textinput, kind 7
 * flutter/platform): calls go to the handler's state, and are dropped while it is null. On
 * flutter/platform the SystemChrome arguments reach the state already parsed, and a parse error
 * is replied as an error.
 */
public class TextInputCallHandler extends CallHandlerAdapter {
    public TextInputCallHandler(int kind, Object target) {
        super(kind, target);
    }

    @Override
    public void onMethodCall(MethodCallInfo method, MethodResult result) {
        PlatformChannelHandler handler = (PlatformChannelHandler) target;
        // Only kind 7 with a non-null state rewrites arguments; kind 11 and a null state go to the
        // adapter unchanged.
        if (kind == 7 && handler.state != null) {
            Object args = method.arguments;
            try {
                switch (method.method) {
                    case "SystemChrome.setPreferredOrientations":
                        // The casts assume the argument shapes given per method; a mismatched type
                        // throws ClassCastException, which is not caught here.
                        args = PlatformChannelHandler.parseOrientations(handler, (JSONArray) args);
                        break;
                    case "SystemChrome.setEnabledSystemUIMode":
                        args = PlatformChannelHandler.parseSystemUiMode(handler, (String) args);
                        break;
                    case "SystemChrome.setSystemUIOverlayStyle":
                        args = PlatformChannelHandler.parseSystemChromeStyle(handler, (JSONObject) args);
                        break;
                    case "SystemChrome.setEnabledSystemUIOverlays":
                        args = PlatformChannelHandler.parseOverlays(handler, (JSONArray) args);
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                // Replies with an error and returns, so the state never receives half-parsed
                // arguments.
                result.error("error", e.getMessage(), null);
                return;
            }
            // Rebuilt as a ChannelCall even for unlisted methods, which keep their original
            // arguments.
            method = new ChannelCall(method.method, args);
        }
        super.onMethodCall(method, result);
    }
}

package unnamed;

import java.util.Map;

/** Handles an event an ad web view's page sends, with its parameters. */
public interface EventHandler {
    /**
     * params are the page's event parameters, all as strings.
     */
    void onEvent(AdWebView view, Map<String, String> params);
}

package unnamed;

import org.json.JSONObject;

/** Sends a named event with JSON data to an ad's JavaScript. */
public interface JsEventDispatcher {
    /**
     * name identifies the event; data is the JSON payload passed to the script.
     */
    void dispatchEvent(String name, JSONObject data);
}

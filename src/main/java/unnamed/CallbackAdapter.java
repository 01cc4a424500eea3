package unnamed;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply callbacks of the key event channel, chosen by kind.
 * <ul>
 * <li>3: target is a KeyEventHandledCallback; the reply {"handled": bool} is reported to it. A
 * missing or unreadable reply counts as not handled.</li>
 * <li>4: target is another ReplySender; the reply is passed on, and anything it throws is
 * logged rather than thrown back into the messenger.</li>
 * </ul>
 */
public class CallbackAdapter implements ReplySender {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void sendMessage(Object message) {
        // Every kind other than 3 forwards the reply, including 4.
        switch (kind) {
            case 3: {
                // Starts false, so a null message or an unreadable one reports not handled.
                boolean handled = false;
                try {
                    if (message != null) {
                        handled = ((JSONObject) message).getBoolean("handled");
                    }
                } catch (JSONException e) {
                    // This is logged, not thrown, and the callback below still runs, with false.
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
                }
                ((KeyEventHandledCallback) target).onKeyEventHandled(handled);
                return;
            }
            default:
                try {
                    ((ReplySender) target).sendMessage(message);
                } catch (RuntimeException e) {
                    // Only RuntimeExceptions are caught here; Errors still reach the messenger.
                    Log.e("KeyEventChannel", "Failed to handle key event reply", e);
                }
        }
    }
}

package unnamed;

import android.util.Log;

/**
 * Logs for the ad client through android.util.Log under the tag "Ads".
 */
public final class ClientLog {
    /**
     * All client messages share one tag, so filtering on it shows them together.
     */
    private static final String TAG = "Ads";

    private ClientLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message, Throwable error) {
        // The stack trace of error is logged along with the message.
        Log.e(TAG, message, error);
    }
}

package unnamed;

import android.util.Log;

/**
 * Logs for the measurement service through android.util.Log under the tag "OMIDLIB".
 */
public final class ServiceLog {
    private static final String TAG = "OMIDLIB";

    private ServiceLog() {
    }

    public static void error(String message, Throwable error) {
        // Logs at error level, with the stack trace, under the fixed tag.
        Log.e(TAG, message, error);
    }
}

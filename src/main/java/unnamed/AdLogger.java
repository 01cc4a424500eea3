package unnamed;

import android.util.Log;

/** Logs for the native ad code through android.util.Log under the "Ads" tag. */
public final class AdLogger {
    private static final String TAG = "Ads";

    /**
     * Only static methods; no instances are made.
     */
    private AdLogger() {
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /**
     * Unlike AdLog.warn, this takes no throwable.
     */
    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}

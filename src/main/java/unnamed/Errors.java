package unnamed;

import android.util.Log;

/** Reports values that a channel message names but that no enum knows. */
public final class Errors {
    private static final String TAG = "Errors";

    private Errors() {
    }

    /** Logs prefix + value as an error. The caller goes on with its fallback result. */
    public static void noSuchValue(String value, String prefix) {
        // Logs only, never throws; a null value prints as "null".
        Log.e(TAG, prefix + value);
    }
}

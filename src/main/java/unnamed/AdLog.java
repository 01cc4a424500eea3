/*
 * Four static helpers, one per Log level from debug to error; warn and error also pass a
 * throwable, whose stack trace Log appends.
 */
package unnamed;

import android.util.Log;

/** The ads log, through android.util.Log under the tag "Ads". */
public final class AdLog {
    public static void debug(String message) {
        Log.d("Ads", message);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

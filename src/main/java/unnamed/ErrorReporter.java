package unnamed;

import android.util.Log;

/** Reports ads errors to the log. */
public final class ErrorReporter {
    /** Reports a failed precondition. */
    public static void report(String message) {
        Log.e("Ads", message);
    }

    /**
     * Same "Ads" tag as the static report, plus the stack trace.
     */
    public void report(String context, Throwable error) {
        Log.e("Ads", context, error);
    }
}

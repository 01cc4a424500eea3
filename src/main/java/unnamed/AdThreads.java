package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The threads ad work runs on.
 */
public final class AdThreads {
    /** Posts to the main (UI) thread. */
    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds only the static handler and is never instantiated.
     */
    private AdThreads() {
    }
}

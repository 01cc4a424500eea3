package unnamed;

import android.graphics.Typeface;

/**
 * Holds the target a channel reports to (for the keyboard channel, the handler that knows the
 * pressed keys; null while there is none). As a font request callback it keeps the last
 * retrieved typeface or failure reason; subclasses may react to them as well.
 */
public class CallbackHolder {
    public Object target;
    public Typeface typeface;
    /**
     * Holds only the last reason. A later success does not reset it, and a failure does not clear
     * typeface.
     */
    public int failureReason;

    public CallbackHolder() {
    }

    public CallbackHolder(Object target) {
        this.target = target;
    }

    public void onTypefaceRetrieved(Typeface typeface) {
        this.typeface = typeface;
    }

    public void onTypefaceRequestFailed(int reason) {
        this.failureReason = reason;
    }
}

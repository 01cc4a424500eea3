package unnamed;

import android.graphics.Typeface;

/** Delivers a font result to its callback. Kind 2 hands over the retrieved typeface. */
public final class TypefaceReadyTask implements Runnable {
    public final int kind;
    public final CallbackHolder callback;
    public final Typeface typeface;

    public TypefaceReadyTask(int kind, CallbackHolder callback, Typeface typeface) {
        this.kind = kind;
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        // Only kind 2 delivers; any other kind does nothing, and the typeface is then dropped.
        switch (kind) {
            case 2:
                callback.onTypefaceRetrieved(typeface);
                return;
            default:
                return;
        }
    }
}

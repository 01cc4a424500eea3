package unnamed;

/** Delivers a failed font request's status to its callback. */
public final class TypefaceFailedTask implements Runnable {
    public final CallbackHolder callback;
    public final int reason;

    public TypefaceFailedTask(CallbackHolder callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        // reason is passed through unchanged; a null callback makes run throw
        // NullPointerException.
        callback.onTypefaceRequestFailed(reason);
    }
}

package unnamed;

/**
 * Told when a JavaScript engine could not be had, so that whoever waits for it can be failed or the
 * load retried.
 */
public interface EngineFailureCallback {
    /**
     * Same signature as EngineLoadCallback's, so one class can serve as both.
     */
    void onEngineLoadFailed();
}

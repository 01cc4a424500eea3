package unnamed;

/**
 * Told that a request could not start because another one is still in progress.
 */
public interface EventObserver {

    /**
     * Called when a request is turned away because another is still running.
     */
    void onRequestInProgress();
}

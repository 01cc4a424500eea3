package unnamed;

/**
 * Told that a piece of work has completed.
 */
public interface CompletionCallback {

    /**
     * Carries no result or error; it reports only that the work completed.
     */
    void onCompleted();
}

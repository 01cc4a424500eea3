package unnamed;

/**
 * Receives an asynchronous outcome: a result or a failure. TaggedDispatcher names the two methods
 * onResult / onError and TaggedHolder names them onDisplayEvent / onFailure; each pair defaults to
 * the other, so an implementer overrides one pair and callers may use either.
 */
public interface ResultCallback {
    /**
     * Each pair defaults to the other, so overriding neither method of a pair makes a call recurse
     * until the stack overflows.
     */
    default void onResult(Object result) {
        onDisplayEvent(result);
    }

    default void onError(Throwable error) {
        onFailure(error);
    }

    default void onDisplayEvent(Object result) {
        onResult(result);
    }

    default void onFailure(Throwable error) {
        onError(error);
    }
}

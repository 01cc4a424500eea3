package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A result that is filled in once, later, by whoever holds it: {@code complete} with a value,
 * {@code setException} with a failure, or {@code cancel}. Waiters read it with {@code get}.
 */
public abstract class AbstractResult extends CompletableFuture<Object> {

    /**
     * Fails the result with the given cause; returns false if it was already done.
     */
    public boolean setException(Throwable cause) {
        // CompletableFuture keeps only the first completion. A later value, failure or cancel is
        // ignored, and this returns false.
        return completeExceptionally(cause);
    }
}

package unnamed;

import java.util.concurrent.CompletableFuture;

/** A result completed later with a value or a failure. */
public class PendingResult extends CompletableFuture<Object> {
    /**
     * Only the first of set or setException takes effect. Later calls are ignored.
     */
    public void set(Object value) {
        complete(value);
    }

    public void setException(Throwable error) {
        completeExceptionally(error);
    }
}

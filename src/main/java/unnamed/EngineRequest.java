package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * A pending request for a JavaScript engine; it completes with the engine or fails.
 */
public class EngineRequest extends CompletableFuture<Object> {
    /**
     * Has no effect if the request already completed or failed.
     */
    public void fail(Throwable error) {
        completeExceptionally(error);
    }
}

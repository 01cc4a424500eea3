package unnamed;

import java.util.concurrent.Executor;

/**
 * Delivers display events on its executor.
 */
public final class DisplayEventDispatcher {
    /**
     * Event delivery happens on whatever thread this executor uses.
     */
    public final Executor executor;

    public DisplayEventDispatcher(Executor executor) {
        this.executor = executor;
    }
}

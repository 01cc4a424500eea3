package unnamed;

/**
 * A load in progress; its listener is told whether the load succeeded.
 */
public final class LoadTask {
    public final Listener listener;

    public LoadTask(Listener listener) {
        this.listener = listener;
    }

    /**
     * Takes the outcome of a load.
     */
    public interface Listener {
        /**
         * false reports a failed load, true a successful one.
         */
        void setResult(boolean loaded);
    }
}

package unnamed;

/** Receives the outcome of an asynchronous evaluation: its value, or the exception it failed with. */
public interface AsyncCallback {
    void onEvaluate(Object value);

    /**
     * Gets the cause when the evaluation fails instead of giving a value.
     */
    void onException(Throwable cause);
}

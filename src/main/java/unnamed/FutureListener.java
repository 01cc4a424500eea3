package unnamed;

/**
 * Told how an asynchronous operation ended: {@code onSuccess} with its value, or {@code onFailure}.
 */
public interface FutureListener {

    void onSuccess(Object value);

    /**
     * cause is why the operation failed.
     */
    void onFailure(Throwable cause);
}

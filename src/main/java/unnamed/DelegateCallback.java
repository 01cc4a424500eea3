package unnamed;

/** Receives the outcome of an ad request. */
public interface DelegateCallback {
    void onResult(LoadedResponse response);

    /**
     * ErrorMapper.describe turns such a Throwable into an ad error code.
     */
    void onError(Throwable error);
}

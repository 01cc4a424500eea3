package unnamed;

/**
 * Passes an ad error on to a remote listener.
 */
public interface ErrorForwarder {
    /**
     * request holds the ad error passed on to the remote listener.
     */
    void sendRequestToDelegate(AdErrorInfo request);
}

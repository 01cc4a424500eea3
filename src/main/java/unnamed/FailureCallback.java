package unnamed;

/**
 * Told when a service connection fails, so that the session state kept for it is reset.
 */
public interface FailureCallback {
    /**
     * failure describes why; implementers clear the matching session state.
     */
    void resetSessionState(FailureInfo failure);
}

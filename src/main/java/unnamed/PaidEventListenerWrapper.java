package unnamed;

/**
 * Wraps a paid-event listener so it can be handed to the remote native ad.
 */
public final class PaidEventListenerWrapper {
    /**
     * The wrapped pair. Its kind says what it carries.
     */
    public final PairHolder listener;

    public PaidEventListenerWrapper(PairHolder listener) {
        this.listener = listener;
    }
}

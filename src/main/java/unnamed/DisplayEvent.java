package unnamed;

/**
 * An event to be shown; {@link #dispatch()} delivers it.
 */
public interface DisplayEvent {
    /**
     * A DisplayEventTask of kind 5 calls this from its run().
     */
    void dispatch();
}

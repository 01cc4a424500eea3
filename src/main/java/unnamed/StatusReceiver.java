package unnamed;

/**
 * Receives a start status.
 */
public interface StatusReceiver {

    /**
     * Each call hands over one component's readiness, description and start time together.
     */
    void deliver(StatusInfo status);
}

package unnamed;

/**
 * The start status of one component: whether it is ready, a description, and how many
 * milliseconds starting it took.
 */
public final class StatusInfo {
    public final boolean ready;
    public final String description;
    /**
     * Milliseconds in an int, which holds up to about 24.8 days.
     */
    public final int latency;

    public StatusInfo(boolean ready, String description, int latency) {
        this.ready = ready;
        this.description = description;
        this.latency = latency;
    }
}

package unnamed;

/** Clicks the ad overlay when one of its tracked views is present. */
public interface AdClickDelegate {
    /**
     * Takes no arguments. The overlay to click belongs to the implementation.
     */
    void dispatchPerformClick();
}

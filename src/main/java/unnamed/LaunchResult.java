package unnamed;

/** Outcome of launching a URL loader. */
public enum LaunchResult {
    /**
     * The only value; this enum has no failure outcome.
     */
    SUCCESS
}

package unnamed;

/**
 * The mutable state of an {@link AdLoader}, guarded by the instance itself: the loaded config and
 * the result waiting for adapter info.
 */
public final class LoaderState {
    public LoaderConfig config;
    /**
     * Read and written only while holding the instance's lock.
     */
    public SettableResult pendingResult;
}

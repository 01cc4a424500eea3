package unnamed;

/**
 * Applies a result to the holder's state and returns the value passed on.
 */
public interface ResultTransform {
    /**
     * Updates the holder's state from input and returns the value to pass on.
     */
    Object applyRemoteConfig(Object input);
}

package unnamed;

/**
 * Turns a timestamp into another unit (for example a sample index).
 */
public interface TimestampScaler {
    /**
     * The input and output units depend on the implementer; callers must match them.
     */
    long scaleTimestamp(long timestamp);
}

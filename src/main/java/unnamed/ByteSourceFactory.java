package unnamed;

/**
 * Creates a new byte source on each call.
 */
public interface ByteSourceFactory {
    /**
     * Each call gives a fresh source, not one shared between callers.
     */
    ByteSource createByteSource();
}

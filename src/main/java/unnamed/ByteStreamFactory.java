package unnamed;

/** Makes a new byte stream each time it is asked. */
public interface ByteStreamFactory {
    /**
     * Each call gives a fresh stream, not one shared between callers.
     */
    ByteStream createByteStream();
}

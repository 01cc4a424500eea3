package unnamed;

/**
 * What an ID3 tag header says: the major version, how many bytes of frames follow, and whether
 * the whole tag is unsynchronized.
 */
public final class Id3Header {
    public final int majorVersion;
    public final int framesSize;
    public final boolean unsynchronized;

    /**
     * No checks: majorVersion and framesSize are stored exactly as the caller read them.
     */
    public Id3Header(int majorVersion, int framesSize, boolean unsynchronized) {
        this.majorVersion = majorVersion;
        this.framesSize = framesSize;
        this.unsynchronized = unsynchronized;
    }
}

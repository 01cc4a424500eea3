package unnamed;

/**
 * Receives the samples of one track: their bytes, then their timing.
 */
public interface SampleOutput {
    /** Takes the next {@code length} bytes of {@code data} as sample data. */
    void sampleData(ParsableBytes data, int length);

    /** Ends a sample of {@code size} bytes taken at {@code timeUs}, {@code offset} bytes before the end of the data. */
    void sampleMetadata(long timeUs, int flags, int size, int offset);
}

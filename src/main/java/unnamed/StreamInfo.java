package unnamed;

/**
 * The stream properties of an audio stream: its sample rate in Hz and its total sample count (0
 * when unknown).
 */
public final class StreamInfo {
    public final int sampleRate;
    /**
     * Duration is totalSamples / sampleRate, e.g. 441000 samples at 44100 Hz is 10 s; 0 means
     * unknown.
     */
    public final long totalSamples;

    public StreamInfo(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}

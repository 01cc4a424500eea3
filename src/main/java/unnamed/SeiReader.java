package unnamed;

/**
 * Reads the captions carried in SEI messages; {@link #outputs} receive them.
 */
public final class SeiReader {
    /**
     * Stored as given, not copied, so later changes to the array show here.
     */
    public final SampleOutput[] outputs;

    public SeiReader(SampleOutput[] outputs) {
        this.outputs = outputs;
    }
}

package unnamed;

/**
 * Takes the SEI payload of a video frame together with the frame's timestamp.
 */
public interface SeiConsumer {
    /**
     * timestamp belongs to the frame; data holds only its SEI payload.
     */
    void deliverFrame(long timestamp, ParsableBytes data);
}

package unnamed;

/** The reader registered on one transport-stream PID; its sections go to the consumer. */
public class SectionReader {
    /**
     * Gets the sections read on this reader's PID.
     */
    public final SectionConsumer consumer;

    public SectionReader(SectionConsumer consumer) {
        this.consumer = consumer;
    }
}

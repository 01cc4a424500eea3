package unnamed;

/** Consumes the payload of one transport-stream section. */
public interface SectionConsumer {
    /**
     * Called once per section, with that section's payload in buffer.
     */
    void consumeSection(ParsableBuffer buffer);
}

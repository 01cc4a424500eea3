package unnamed;

/**
 * Chooses which ID3 frames to decode, from the tag's major version and the frame id's bytes
 * (id3 is 0 for version 2, whose ids have three characters).
 */
public interface FramePredicate {

    /**
     * True decodes the frame; false skips it.
     */
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}

package unnamed;

import java.util.List;

/**
 * The frames decoded from one ID3 tag, in tag order.
 */
public final class Id3Metadata {
    public final List<Id3Frame> frames;

    public Id3Metadata(List<Id3Frame> frames) {
        // The list is stored as passed, so later changes to it show here.
        this.frames = frames;
    }
}

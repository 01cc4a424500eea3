package unnamed;

/**
 * One ID3 frame. Text frames (ids starting with T) are decoded: text holds the value, and for
 * TXXX frames description holds the description. Every other frame keeps its bytes in data.
 */
public final class Id3Frame {
    public final String id;
    public final String description;
    public final String text;
    public final byte[] data;

    /**
     * A decoded text frame, so data stays null for every frame built here.
     */
    public Id3Frame(String id, String description, String text) {
        this.id = id;
        this.description = description;
        this.text = text;
        this.data = null;
    }

    /**
     * A raw frame: description and text stay null, and data is stored as passed.
     */
    public Id3Frame(String id, byte[] data) {
        this.id = id;
        this.description = null;
        this.text = null;
        this.data = data;
    }
}

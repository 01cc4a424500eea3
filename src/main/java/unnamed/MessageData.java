package unnamed;

/**
 * The data of a web message: a string (type 0) or an array buffer (type 1), in {@link #value}.
 * kind is the tag the string form is built with; the array buffer form has kind 0.
 */
public final class MessageData {
    public final int kind;
    public final int type;
    public final Object value;

    /**
     * The string form keeps the caller's kind, and its type is always 0.
     */
    public MessageData(int kind, String data) {
        this.kind = kind;
        this.type = 0;
        this.value = data;
    }

    /**
     * The array buffer form always has kind 0 and type 1.
     */
    public MessageData(byte[] arrayBuffer) {
        this.kind = 0;
        this.type = 1;
        this.value = arrayBuffer;
    }
}

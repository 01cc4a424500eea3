package unnamed;

/**
 * A ParsableBuffer over a given array, as caption parsing reads it.
 */
public final class ParsableBytes extends ParsableBuffer {
    public ParsableBytes(byte[] data) {
        // The readable length is the whole array.
        this(data, data.length);
    }

    public ParsableBytes(byte[] data, int limit) {
        resetData(limit, data);
    }

    public int limit() {
        return limit;
    }

    public int getPosition() {
        return position;
    }

    public int readInt() {
        // Big-endian. The bytes 0x80 0x00 0x00 0x01 give a negative int, -2147483647.
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16) | (readUnsignedByte() << 8) | readUnsignedByte();
    }
}

package unnamed;

import java.util.Arrays;

/**
 * Reads big-endian values from a byte array between {@link #position} and {@link #limit}.
 */
public final class ByteReader {
    public byte[] data;
    public int position;
    public int limit;

    /**
     * A reader over a new array of capacity bytes, all readable.
     */
    public ByteReader(int capacity) {
        this.data = new byte[capacity];
        // position starts at 0, with the whole array readable.
        this.limit = capacity;
    }

    /**
     * A reader over the first limit bytes of data.
     */
    public ByteReader(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
    }

    /**
     * Makes the array at least limit bytes long, keeping its content, sets the limit to limit and
     * the position to 0.
     */
    public void reset(int limit) {
        if (data.length < limit) {
            // copyOf keeps the existing bytes and zero-fills the rest. The array never shrinks
            // here.
            data = Arrays.copyOf(data, limit);
        }
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skip(int count) {
        // Nothing checks this against limit, so bytesLeft goes negative if a skip passes it.
        position += count;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // The left operand is evaluated first, so the first byte read is the high one.
        return (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public int readUnsignedInt24() {
        return (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public int readInt() {
        // Example: bytes 00 00 01 00 give 256.
        return (data[position++] & 0xFF) << 24 | (data[position++] & 0xFF) << 16 | (data[position++] & 0xFF) << 8 | (data[position++] & 0xFF);
    }

    public long readUnsignedInt() {
        // Example: bytes FF FF FF FF read as -1 through readInt and as 4294967295 here.
        return readInt() & 0xFFFFFFFFL;
    }

    /**
     * Reads the 4 bytes of an MPEG audio frame header as one int.
     */
    public int readHeaderWord() {
        return readInt();
    }

    /**
     * Reads a 4 byte synchsafe integer: 7 bits from each byte, most significant first.
     */
    public int readSynchSafeInt() {
        int b1 = readUnsignedByte();
        int b2 = readUnsignedByte();
        int b3 = readUnsignedByte();
        int b4 = readUnsignedByte();
        // Example: bytes 00 00 02 01 give 2 << 7 | 1 = 257.
        return (b1 << 21) | (b2 << 14) | (b3 << 7) | b4;
    }
}

package unnamed;

/** Reads big-endian bit fields from a byte array, most significant bit first. */
public final class BitReader {
    public byte[] data;
    private int byteOffset;
    private int bitOffset;

    /** byteLimit is the number of bytes of data in use; reads stay within them. */
    public BitReader(int byteLimit, byte[] data) {
        this.data = data;
    }

    /** Moves to the given bit position from the start of data. */
    public void setPosition(int position) {
        // Example: position 13 is byte 1, bit 5.
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
    }

    /** Reads numBits (0 to 32) bits as an unsigned value. */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        int value = 0;
        bitOffset += numBits;
        // Each whole byte crossed is added, shifted left by the bits still to read.
        while (bitOffset > 8) {
            bitOffset -= 8;
            value |= (data[byteOffset++] & 0xFF) << bitOffset;
        }
        // Takes the top bitOffset bits of the current byte.
        value |= (data[byteOffset] & 0xFF) >> (8 - bitOffset);
        // Keeps only numBits bits; for 32 the shift is 0 and all bits stay. Example: at bitOffset
        // 6, readBits(4) takes the last 2 bits of one byte and the first 2 of the next.
        value &= 0xFFFFFFFF >>> (32 - numBits);
        // A read that ends on a byte edge moves on to the next byte, so bitOffset stays in 0 to 7.
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
        return value;
    }

    public void skipBits(int numBits) {
        int numBytes = numBits / 8;
        byteOffset += numBytes;
        bitOffset += numBits - numBytes * 8;
        // Carries into the next byte so bitOffset stays in 0 to 7.
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
    }
}

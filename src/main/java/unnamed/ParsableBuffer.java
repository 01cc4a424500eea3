package unnamed;

/** A byte array read from position up to limit. Multi-byte values are big-endian. */
public class ParsableBuffer {
    public byte[] data = ByteArrays.EMPTY;
    public int position;
    public int limit;

    /** Makes limit bytes readable from 0, growing data when needed. */
    public void reset(int limit) {
        // Keeps a larger existing array, so data.length may exceed limit.
        if (data.length < limit) {
            data = new byte[limit];
        }
        resetData(limit, data);
    }

    public void resetData(int limit, byte[] data) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    /**
     * Becomes negative once reads or skips pass limit, since neither of them checks it.
     */
    public int bytesLeft() {
        return limit - position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readUnsignedShort() {
        // Big-endian: the bytes 0x12, 0x34 give 0x1234 (4660).
        return readUnsignedByte() << 8 | readUnsignedByte();
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}

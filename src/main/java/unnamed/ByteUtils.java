package unnamed;

public final class ByteUtils {
    /** The big-endian int in the four bytes of data from position. */
    public static int readIntAt(int position, byte[] data) {
        // Reads data[position] through data[position + 3]. Example: 00 00 01 00 gives 256.
        return (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16 | (data[position + 2] & 0xFF) << 8
                | (data[position + 3] & 0xFF);
    }
}

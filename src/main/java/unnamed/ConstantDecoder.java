package unnamed;

/**
 * Decodes a value kept as constants.
 */
public final class ConstantDecoder {
    private ConstantDecoder() {
    }

    /** {@code x + y - z + w} in int arithmetic (overflow wraps). */
    public static int decode(int x, int y, int z, int w) {
        // E.g. decode(10, 5, 3, 1) is 13; decode(Integer.MAX_VALUE, 1, 0, 0) is Integer.MIN_VALUE.
        return x + y - z + w;
    }
}

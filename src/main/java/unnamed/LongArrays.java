package unnamed;

/**
 * Shared long arrays.
 */
public final class LongArrays {
    public static final long[] empty = new long[0];

    private LongArrays() {
    }
}

package unnamed;

public final class DurationMath {
    private DurationMath() {
    }

    /**
     * Clamps a millisecond value to plus or minus 4611686018427387903, the bounds that stand for
     * the infinite durations.
     */
    public static long normalize(long millis) {
        // The bound is 2^62 - 1, half of Long.MAX_VALUE rounded down: Long.MAX_VALUE becomes it,
        // 5000 stays 5000.
        return Math.max(-4611686018427387903L, Math.min(4611686018427387903L, millis));
    }
}

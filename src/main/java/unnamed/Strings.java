package unnamed;

/** Small string and int-enum helpers. An int enum numbers its values 1 to n. */
public final class Strings {
    private Strings() {
    }

    /** The values of an int enum with n values, in order: 1, 2, ..., n. */
    public static int[] enumValues(int n) {
        // n must not be negative, or this throws NegativeArraySizeException. For n = 3 the result
        // is [1, 2, 3].
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal of an int enum value: 0 for the first value (1). */
    public static int enumOrdinal(int value) {
        // Inverse of enumValues: value v sits at index v - 1.
        return value - 1;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}

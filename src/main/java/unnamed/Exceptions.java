package unnamed;

public final class Exceptions {
    private Exceptions() {
    }

    /** Thrown when a running index passes Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        // Always throws, but the void return means callers still need their own exit after it.
        throw new ArithmeticException("Index overflow has happened.");
    }
}

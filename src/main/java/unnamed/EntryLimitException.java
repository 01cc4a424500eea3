package unnamed;

/**
 * Thrown when an entry is pushed on a stack that holds its limit already.
 */
public final class EntryLimitException extends RuntimeException {
    /**
     * Fixed message; the limit itself is not reported.
     */
    public EntryLimitException() {
        super("The stack is full");
    }
}

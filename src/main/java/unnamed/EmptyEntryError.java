package unnamed;

import java.util.function.Supplier;

/**
 * Thrown when an entry is read from an empty stack.
 */
public final class EmptyEntryError extends RuntimeException {
    /**
     * Each get() builds a fresh error, for use with orElseThrow.
     */
    public static final Supplier<EmptyEntryError> supplier = EmptyEntryError::new;

    public EmptyEntryError() {
        super("The stack is empty");
    }
}

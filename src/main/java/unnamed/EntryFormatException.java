package unnamed;

/** Thrown when a response entry's content is not a JSON object. */
public class EntryFormatException extends Exception {
    /**
     * cause keeps the underlying error that was caught, if any.
     */
    public EntryFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}

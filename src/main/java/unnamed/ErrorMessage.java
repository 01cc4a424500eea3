package unnamed;

/**
 * A failure message stored as a result's value. kind tells which failure produced it.
 */
public final class ErrorMessage {
    public final String message;
    /**
     * Chosen by whoever builds it; nothing here reads kind.
     */
    public final int kind;

    public ErrorMessage(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }
}

package unnamed;

/**
 * A JavaScript engine could not be had.
 */
public class EngineException extends Exception {
    /**
     * Only a message; no cause is attached.
     */
    public EngineException(String message) {
        super(message);
    }
}

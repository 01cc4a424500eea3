package unnamed;

/**
 * A result whose value is set from outside with {@code set}; it can also be failed or cancelled.
 */
public class SettableResult extends AbstractResult {

    /**
     * Sets the value; returns false if the result was already done.
     */
    public boolean set(Object value) {
        // The first completion wins; later calls leave the value unchanged and return false.
        return complete(value);
    }
}

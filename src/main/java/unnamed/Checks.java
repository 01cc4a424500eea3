package unnamed;

/** Argument and state checks that throw when they fail. */
public final class Checks {
    private Checks() {
    }

    /** Throws an IllegalArgumentException with the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws an IllegalStateException whose message is prefix followed by value. */
    public static void fail(String value, String prefix) {
        // The value comes first in the arguments but last in the message.
        throw new IllegalStateException(prefix + value);
    }
}

package unnamed;

/**
 * Takes a value handed to it. Implementers name this one operation either {@code accept} (any
 * value) or {@code forwardBinding} (an event payload); each name routes to the other, so an
 * implementer overrides exactly one of them.
 */
public interface ValueConsumer {

    /**
     * An implementer that overrides neither loops between the two until StackOverflowError; accept
     * also casts to EventPayload.
     */
    default void accept(Object value) {
        forwardBinding((EventPayload) value);
    }

    default void forwardBinding(EventPayload value) {
        accept(value);
    }
}

package unnamed;

/**
 * Hands something to the given target.
 */
public interface TargetConsumer {
    /**
     * target is typed Object; implementers decide which targets they accept.
     */
    void sendToChannel(Object target);
}

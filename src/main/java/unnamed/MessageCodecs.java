package unnamed;

/**
 * Holds the shared standard binary message codec.
 */
public final class MessageCodecs {
    /**
     * The same object as MessageCodec.instance, not a separate codec.
     */
    public static final MessageCodec INSTANCE = MessageCodec.instance;

    private MessageCodecs() {
    }
}

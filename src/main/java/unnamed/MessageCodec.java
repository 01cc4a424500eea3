package unnamed;

/**
 * The standard binary message codec (StandardCodec kind 0) under the name some callers use.
 */
public class MessageCodec extends StandardCodec {
    /**
     * Shared instance. MessageCodecs.INSTANCE is this same object.
     */
    public static final MessageCodec instance = new MessageCodec();

    public MessageCodec() {
        super(0);
    }
}

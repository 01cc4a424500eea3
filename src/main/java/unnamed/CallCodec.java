package unnamed;

/**
 * Holds the shared standard method codec.
 */
public final class CallCodec {
    /**
     * The same object as StandardChannelCodec.INSTANCE, not a copy.
     */
    public static final StandardChannelCodec standard = StandardChannelCodec.INSTANCE;

    private CallCodec() {
    }
}

package unnamed;

/**
 * The standard method codec (ChannelCodec kind 0).
 */
public class StandardChannelCodec extends ChannelCodec {
    /**
     * A shared instance; the constructor always passes kind 0.
     */
    public static final StandardChannelCodec INSTANCE = new StandardChannelCodec();

    public StandardChannelCodec() {
        super(0);
    }
}

package unnamed;

/**
 * The JSON method codec (ChannelCodec kind 1).
 */
public class JsonCallCodec extends ChannelCodec {
    /**
     * The shared instance; the constructor is public, so further kind 1 codecs can exist.
     */
    public static final JsonCallCodec instance = new JsonCallCodec();

    public JsonCallCodec() {
        super(1);
    }
}

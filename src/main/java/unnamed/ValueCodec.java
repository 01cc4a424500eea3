package unnamed;

/**
 * Another name for Codec, under which callers encode message values.
 */
public interface ValueCodec extends Codec {
}

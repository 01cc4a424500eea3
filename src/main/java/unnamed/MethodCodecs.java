package unnamed;

/**
 * Holds the shared JSON method codec.
 */
public final class MethodCodecs {
    /**
     * The same object as JsonCallCodec.instance. No second codec is built here.
     */
    public static final JsonCallCodec JSON = JsonCallCodec.instance;

    private MethodCodecs() {
    }
}

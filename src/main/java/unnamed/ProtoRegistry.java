package unnamed;

/**
 * A registry of protobuf extensions; {@link #empty} holds none.
 */
public final class ProtoRegistry {
    public static final ProtoRegistry empty = new ProtoRegistry();
}

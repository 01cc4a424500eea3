package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Constants shared by the protobuf runtime.
 */
public final class ProtoInternal {
    /** The charset of protobuf strings. */
    public static final Charset charset = StandardCharsets.UTF_8;

    private ProtoInternal() {
    }
}

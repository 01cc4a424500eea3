package unnamed;

import java.nio.ByteBuffer;

/**
 * Turns message values into channel bytes and back.
 */
public interface Codec {
    /** Returns the encoded bytes, positioned at 0, or null for a null message. */
    ByteBuffer encode(Object message);

    /** Decodes the bytes from the buffer's position on; a null buffer gives null. */
    Object decode(ByteBuffer message);
}

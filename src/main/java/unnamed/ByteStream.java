package unnamed;

import java.io.InputStream;

/** A stream of bytes that a ByteStreamFactory makes. */
public abstract class ByteStream extends InputStream {
}

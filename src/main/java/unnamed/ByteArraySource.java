package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A byte source over a byte array: each stream reads the whole array.
 */
public class ByteArraySource implements ByteSource {
    private final byte[] bytes;

    public ByteArraySource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public InputStream openStream() {
        // Each call makes a new stream, so streams read independently from the start.
        return new ByteArrayInputStream(bytes);
    }
}

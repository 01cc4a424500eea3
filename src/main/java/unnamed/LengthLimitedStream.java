package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the bytes of a source, at most limit of them, in place of the stream it wraps. The
 * source is opened on the first read; closing this stream closes both.
 */
public final class LengthLimitedStream extends ByteStream {
    private final ByteArraySource source;
    private final ByteStream wrapped;
    private long remaining;
    private InputStream in;

    public LengthLimitedStream(ByteArraySource source, long limit, ByteStream wrapped) {
        this.source = source;
        this.remaining = limit;
        this.wrapped = wrapped;
    }

    private InputStream input() throws IOException {
        if (in == null) {
            in = source.openStream();
        }
        return in;
    }

    @Override
    public int read() throws IOException {
        // A limit of zero or less reads as end of stream without opening the source.
        if (remaining <= 0) {
            return -1;
        }
        int b = input().read();
        if (b != -1) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // A zero-length read returns 0 even at the limit, as InputStream requires.
        if (length == 0) {
            return 0;
        }
        if (remaining <= 0) {
            return -1;
        }
        // The cast is safe because the minimum is at most length, an int.
        int count = input().read(buffer, offset, (int) Math.min(length, remaining));
        if (count != -1) {
            remaining -= count;
        }
        return count;
    }

    @Override
    public void close() throws IOException {
        // The source stream is closed only if it was opened; wrapped is closed even if that close
        // throws.
        try {
            if (in != null) {
                in.close();
            }
        } finally {
            wrapped.close();
        }
    }
}

package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A readable source of bytes; each opened stream reads them from the start.
 */
public interface ByteSource {
    /**
     * Throws IOException when the bytes cannot be opened.
     */
    InputStream openStream() throws IOException;
}

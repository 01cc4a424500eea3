/*
 * Wraps a whole byte array as extractor input; peekFully copies bytes from a private cursor while
 * position never moves.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** Stream bytes being extracted, from position on; peeks read ahead without consuming. */
public class ExtractorInput {
    public final byte[] data;
    public final long position;
    private int peekPosition;

    public ExtractorInput(byte[] data, long position) {
        this.data = data;
        this.position = position;
        // Peeking starts at the read position, which is used directly as an index into data.
        this.peekPosition = (int) position;
    }

    public long getPosition() {
        return position;
    }

    /**
     * The length is the whole array, counted from index 0 and not from position.
     */
    public long getLength() {
        return data.length;
    }

    public void peekFully(byte[] target, int offset, int length) throws IOException {
        // The whole span is checked first, so a short peek copies nothing and leaves the cursor
        // alone; with 10 bytes and the cursor at 8, a length of 4 throws EOFException.
        if (peekPosition + length > data.length) {
            throw new EOFException();
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }
}

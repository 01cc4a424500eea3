package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Input over a byte array that is looked at ahead without being consumed. Peeks continue from the
 * peek position; {@link #resetPeek()} moves it back to the start.
 */
public final class PeekableInput {
    private final byte[] data;
    private int peekPosition;

    public PeekableInput(byte[] data) {
        this.data = data;
    }

    /**
     * Copies the next length bytes at the peek position into target at offset and advances the
     * peek position past them.
     *
     * @throws EOFException if fewer than length bytes remain; nothing is copied then.
     */
    public void peekFully(byte[] target, int offset, int length) throws IOException {
        // Computing data.length - peekPosition cannot overflow the way peekPosition + length
        // could. Because the check runs before the copy, a failed peek leaves target and the
        // position untouched.
        if (data.length - peekPosition < length) {
            throw new EOFException();
        }
        System.arraycopy(data, peekPosition, target, offset, length);
        peekPosition += length;
    }

    /**
     * Advances the peek position by length bytes.
     *
     * @throws EOFException if fewer than length bytes remain; the position is unchanged then.
     */
    public void skipPeek(int length) throws IOException {
        // Same bounds check as peekFully, so a failed skip leaves the position where it was.
        if (data.length - peekPosition < length) {
            throw new EOFException();
        }
        peekPosition += length;
    }

    public void resetPeek() {
        // There is only a peek position, so resetting makes the next peek read again from byte 0.
        peekPosition = 0;
    }

    public int getPeekPosition() {
        return peekPosition;
    }
}

package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Decodes the frames of an ID3 v2.2, v2.3 or v2.4 tag read through a {@link ByteReader}.
 */
public final class Id3Parser {
    private static final String TAG = "Id3Decoder";

    private static final int V3_FLAG_COMPRESSED = 0x0080;
    private static final int V3_FLAG_ENCRYPTED = 0x0040;
    private static final int V3_FLAG_GROUP_IDENTIFIER = 0x0020;
    private static final int V4_FLAG_GROUP_IDENTIFIER = 0x0040;
    private static final int V4_FLAG_COMPRESSED = 0x0008;
    private static final int V4_FLAG_ENCRYPTED = 0x0004;
    private static final int V4_FLAG_UNSYNCHRONIZED = 0x0002;
    private static final int V4_FLAG_DATA_LENGTH = 0x0001;

    private Id3Parser() {
    }

    /**
     * Undoes unsynchronization in the length bytes at the reader's position: every 0x00 that
     * follows a 0xFF is removed and the bytes after it move back. Returns the new length.
     */
    public static int removeUnsynchronization(int length, ByteReader data) {
        // Works in place on the reader's array; bytes between the new end and the old end keep
        // stale values.
        byte[] bytes = data.data;
        int start = data.position;
        // The bound shrinks with length. After a removal i moves on, so FF 00 00 becomes FF 00,
        // not FF.
        for (int i = start; i + 1 < start + length; i++) {
            if ((bytes[i] & 0xFF) == 0xFF && bytes[i + 1] == 0x00) {
                int relative = i - start;
                // Shifts every byte after the 0x00 back one. Example: start 0, length 4, FF 00 E0
                // 01 becomes FF E0 01 and length 3.
                System.arraycopy(bytes, i + 2, bytes, i + 1, length - relative - 2);
                length--;
            }
        }
        return length;
    }

    /**
     * Checks that the frames from the reader's position up to its limit have sane sizes and fit
     * in the tag, ending at the limit or at zero padding. The position is left unchanged.
     *
     * @param plainSizes for version 4, read frame sizes as plain ints rather than synchsafe ones
     *     (what some writers produce)
     */
    public static boolean validateFrames(ByteReader data, int majorVersion, int frameHeaderSize, boolean plainSizes) {
        int start = data.position;
        try {
            while (data.bytesLeft() >= frameHeaderSize) {
                int id;
                long frameSize;
                int flags;
                if (majorVersion >= 3) {
                    id = data.readInt();
                    // Read as a long so a size with the top bit set stays positive.
                    frameSize = data.readUnsignedInt();
                    flags = data.readUnsignedShort();
                } else {
                    // Version 2 frames have 3-byte ids and sizes and no flags.
                    id = data.readUnsignedInt24();
                    frameSize = data.readUnsignedInt24();
                    flags = 0;
                }
                if (id == 0 && frameSize == 0 && flags == 0) {
                    // Zero padding ends the frames.
                    return true;
                }
                if (majorVersion == 4 && !plainSizes) {
                    // Bits 7, 15 and 23 must be clear in a synchsafe size; a set bit fails the
                    // frames read this way.
                    if ((frameSize & 0x808080L) != 0) {
                        return false;
                    }
                    frameSize = synchSafe(frameSize);
                }
                boolean hasGroupIdentifier = false;
                boolean hasDataLength = false;
                if (majorVersion == 4) {
                    hasGroupIdentifier = (flags & V4_FLAG_GROUP_IDENTIFIER) != 0;
                    hasDataLength = (flags & V4_FLAG_DATA_LENGTH) != 0;
                } else if (majorVersion == 3) {
                    hasGroupIdentifier = (flags & V3_FLAG_GROUP_IDENTIFIER) != 0;
                    // A version 3 frame carries a data length exactly when it is compressed.
                    hasDataLength = (flags & V3_FLAG_COMPRESSED) != 0;
                }
                // A group id takes 1 byte and a data length 4, so a frame with both flags needs at
                // least 5 bytes.
                int minimumSize = (hasGroupIdentifier ? 1 : 0) + (hasDataLength ? 4 : 0);
                if (frameSize < minimumSize || data.bytesLeft() < frameSize) {
                    return false;
                }
                // The cast cannot overflow: frameSize is at most bytesLeft(), which is an int.
                data.skip((int) frameSize);
            }
            return true;
        } finally {
            data.position = start;
        }
    }

    /**
     * Decodes the frame at the reader's position and moves the position to the next frame.
     * Returns null for zero padding (the position then moves to the limit), for a frame that does
     * not fit, for a frame the predicate rejects, and for compressed or encrypted frames.
     *
     * @param plainSizes for version 4, the frame size is a plain int rather than a synchsafe one
     * @param predicate chooses the frames to decode; null decodes all
     */
    public static Id3Frame decodeFrame(int majorVersion, ByteReader data, boolean plainSizes, FramePredicate predicate) {
        int id0 = data.readUnsignedByte();
        int id1 = data.readUnsignedByte();
        int id2 = data.readUnsignedByte();
        // Version 2 ids have three bytes; id3 is 0 for the padding check and the predicate.
        int id3 = majorVersion >= 3 ? data.readUnsignedByte() : 0;
        int frameSize;
        if (majorVersion == 4) {
            frameSize = data.readInt();
            if (!plainSizes) {
                // Masked to unsigned first; the unpacked size is at most 2^28 - 1, so it fits an
                // int.
                frameSize = (int) synchSafe(frameSize & 0xFFFFFFFFL);
            }
        } else if (majorVersion == 3) {
            // A version 3 size of 2^31 or more reads as negative and is rejected below.
            frameSize = data.readInt();
        } else {
            frameSize = data.readUnsignedInt24();
        }
        int flags = majorVersion >= 3 ? data.readUnsignedShort() : 0;
        if (id0 == 0 && id1 == 0 && id2 == 0 && id3 == 0 && frameSize == 0 && flags == 0) {
            data.position = data.limit;
            return null;
        }
        // Taken before any group, length or unsynchronization bytes are consumed; every later exit
        // returns the position here.
        int next = data.position + frameSize;
        if (frameSize < 0 || next > data.limit) {
            MediaUtil.warn(TAG, "Frame size exceeds remaining tag data");
            data.position = data.limit;
            return null;
        }
        // The predicate sees the raw id bytes; a rejected frame is skipped whole.
        if (predicate != null && !predicate.evaluate(majorVersion, id0, id1, id2, id3)) {
            data.position = next;
            return null;
        }
        boolean compressed = false;
        boolean encrypted = false;
        boolean unsynchronized = false;
        boolean hasDataLength = false;
        boolean hasGroupIdentifier = false;
        if (majorVersion == 3) {
            compressed = (flags & V3_FLAG_COMPRESSED) != 0;
            encrypted = (flags & V3_FLAG_ENCRYPTED) != 0;
            hasGroupIdentifier = (flags & V3_FLAG_GROUP_IDENTIFIER) != 0;
            hasDataLength = compressed;
        } else if (majorVersion == 4) {
            hasGroupIdentifier = (flags & V4_FLAG_GROUP_IDENTIFIER) != 0;
            compressed = (flags & V4_FLAG_COMPRESSED) != 0;
            encrypted = (flags & V4_FLAG_ENCRYPTED) != 0;
            unsynchronized = (flags & V4_FLAG_UNSYNCHRONIZED) != 0;
            hasDataLength = (flags & V4_FLAG_DATA_LENGTH) != 0;
        }
        if (compressed || encrypted) {
            MediaUtil.warn(TAG, "Skipping unsupported compressed or encrypted frame");
            data.position = next;
            return null;
        }
        if (hasGroupIdentifier) {
            // From here the size counts only the payload after the optional prefix bytes.
            frameSize--;
            data.skip(1);
        }
        if (hasDataLength) {
            frameSize -= 4;
            data.skip(4);
        }
        if (unsynchronized) {
            // Shrinks the payload in place; next still marks the end of the frame as stored.
            frameSize = removeUnsynchronization(frameSize, data);
        }
        // %c turns each id byte into its character, e.g. 84 into T.
        String id = majorVersion == 2
                ? String.format("%c%c%c", id0, id1, id2)
                : String.format("%c%c%c%c", id0, id1, id2, id3);
        try {
            // The user text id is TXXX, or TXX in version 2; it is checked before other T frames.
            if (id0 == 'T' && id1 == 'X' && id2 == 'X' && (majorVersion == 2 || id3 == 'X')) {
                return decodeUserTextFrame(id, data, frameSize);
            }
            if (id0 == 'T') {
                return decodeTextFrame(id, data, frameSize);
            }
            byte[] bytes = new byte[frameSize];
            data.readBytes(bytes, 0, frameSize);
            return new Id3Frame(id, bytes);
        } finally {
            // Always jumps to the stored frame end, whatever the decoders read and even if they
            // throw.
            data.position = next;
        }
    }

    /** A text frame: an encoding byte, then the text. */
    private static Id3Frame decodeTextFrame(String id, ByteReader data, int frameSize) {
        // An empty frame has no encoding byte, so it yields null.
        if (frameSize < 1) {
            return null;
        }
        int encoding = data.readUnsignedByte();
        byte[] bytes = new byte[frameSize - 1];
        data.readBytes(bytes, 0, frameSize - 1);
        // The text stops at the first terminator; anything after it is dropped.
        int end = indexOfTerminator(bytes, 0, encoding);
        return new Id3Frame(id, null, new String(bytes, 0, end, charset(encoding)));
    }

    /** A user text frame: an encoding byte, a terminated description, then the text. */
    private static Id3Frame decodeUserTextFrame(String id, ByteReader data, int frameSize) {
        if (frameSize < 1) {
            return null;
        }
        int encoding = data.readUnsignedByte();
        byte[] bytes = new byte[frameSize - 1];
        data.readBytes(bytes, 0, frameSize - 1);
        Charset charset = charset(encoding);
        int descriptionEnd = indexOfTerminator(bytes, 0, encoding);
        String description = new String(bytes, 0, descriptionEnd, charset);
        // Clamped: with no terminator the description takes every byte and the value is empty.
        int valueStart = Math.min(bytes.length, descriptionEnd + terminatorLength(encoding));
        int valueEnd = indexOfTerminator(bytes, valueStart, encoding);
        return new Id3Frame(id, description, new String(bytes, valueStart, valueEnd - valueStart, charset));
    }

    /**
     * The index of the string terminator at or after from: one zero byte for ISO-8859-1 and
     * UTF-8, two zero bytes at an even distance from from for UTF-16. bytes.length if none.
     */
    private static int indexOfTerminator(byte[] bytes, int from, int encoding) {
        boolean wide = terminatorLength(encoding) == 2;
        for (int i = from; i < bytes.length; i++) {
            if (bytes[i] != 0) {
                continue;
            }
            if (!wide) {
                return i;
            }
            // The even offset keeps a zero pair that spans two characters from matching, e.g. 01
            // 00 00 41.
            if ((i - from) % 2 == 0 && i + 1 < bytes.length && bytes[i + 1] == 0) {
                return i;
            }
        }
        return bytes.length;
    }

    private static int terminatorLength(int encoding) {
        // UTF-16 encodings end strings with two zero bytes, the others with one.
        return encoding == 1 || encoding == 2 ? 2 : 1;
    }

    /** 0: ISO-8859-1, 1: UTF-16 with byte order mark, 2: UTF-16BE, 3: UTF-8. */
    private static Charset charset(int encoding) {
        switch (encoding) {
            case 1:
                // UTF_16 reads a byte order mark and decodes big-endian when there is none.
                return StandardCharsets.UTF_16;
            case 2:
                return StandardCharsets.UTF_16BE;
            case 3:
                return StandardCharsets.UTF_8;
            // Unknown encoding values fall back to ISO-8859-1.
            default:
                return StandardCharsets.ISO_8859_1;
        }
    }

    /** Joins the low 7 bits of each of the 4 bytes of value. */
    private static long synchSafe(long value) {
        // Example: 0x00000201 gives 2 << 7 | 1 = 257, and 0x7F7F7F7F gives 2^28 - 1.
        return (value & 0xFF) | ((value >> 8) & 0xFF) << 7 | ((value >> 16) & 0xFF) << 14 | ((value >> 24) & 0xFF) << 21;
    }
}

/*
 * Turns channel messages into direct byte buffers and back, with encode and decode picking JSON or
 * the binary form by kind. The binary form recurses through writeValue and readValue, which rely
 * on the size, number, byte and alignment helpers. Null becomes null in both directions. Both
 * value methods are protected and call themselves for nested items, so an override also sees
 * elements inside lists and maps.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The message codecs of Flutter channels, chosen by kind.
 * <ul>
 * <li>0: the standard binary format. Each value is a type byte followed by its data: null (0),
 * true (1), false (2), int32 (3), int64 (4), double (6, aligned to 8 bytes from the start of the
 * message), UTF-8 string (7), byte[] (8), list (12) and map (13). Sizes use the compact form (one
 * byte below 254, 254 plus a 2-byte size, or 255 plus a 4-byte size), and numbers are in the
 * platform's native byte order, as the engine writes them.</li>
 * <li>1: JSON text in UTF-8. Decoded values are JSONObject, JSONArray, String, Number, Boolean or
 * JSONObject.NULL; maps, lists and arrays are wrapped into JSON values when encoding.</li>
 * </ul>
 * Encoded buffers are exactly as long as the message and positioned at 0.
 */
public class StandardCodec implements ValueCodec {
    /**
     * Type bytes of the binary form; decoding rejects any other byte, so both sides must agree on
     * them.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTE_ARRAY = 8;
    private static final byte LIST = 12;
    private static final byte MAP = 13;

    /**
     * 1 selects JSON; every other value, 0 included, selects the binary form.
     */
    public final int kind;

    public StandardCodec(int kind) {
        this.kind = kind;
    }

    @Override
    public ByteBuffer encode(Object message) {
        if (message == null) {
            return null;
        }
        switch (kind) {
            case 1: {
                Object wrapped = JSONObject.wrap(message);
                // A wrapped String is quoted and escaped so that the text is a JSON string
                // literal, e.g. ab becomes "ab"; other values print their own JSON text.
                String text = wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
                return toBuffer(text.getBytes(StandardCharsets.UTF_8));
            }
            default: {
                // Built in a growable stream first because the size is unknown until the whole
                // value is written, then copied once into an exactly sized buffer.
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                writeValue(stream, message);
                return toBuffer(stream.toByteArray());
            }
        }
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        switch (kind) {
            case 1: {
                byte[] bytes = new byte[message.remaining()];
                message.get(bytes);
                try {
                    JSONTokener tokener = new JSONTokener(new String(bytes, StandardCharsets.UTF_8));
                    Object value = tokener.nextValue();
                    // Text after the first value, as in {}{}, fails the whole message instead of
                    // being dropped.
                    if (tokener.more()) {
                        throw new IllegalArgumentException("Invalid JSON");
                    }
                    return value;
                } catch (JSONException e) {
                    throw new IllegalArgumentException("Invalid JSON", e);
                }
            }
            default: {
                // Sets the caller's buffer to native order, the order the engine writes in; this
                // changes the buffer that was passed in.
                message.order(ByteOrder.nativeOrder());
                Object value = readValue(message);
                // Leftover bytes after one complete value mean the message is not in the form the
                // reader expects.
                if (message.hasRemaining()) {
                    throw new IllegalArgumentException("Message corrupted");
                }
                return value;
            }
        }
    }

    /** Copies bytes into a direct buffer in native order, positioned at 0. */
    static ByteBuffer toBuffer(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
        buffer.put(bytes);
        // flip sets the limit to the bytes written and the position to 0, so the buffer holds
        // exactly the message.
        buffer.flip();
        return buffer;
    }

    /** Writes value in the standard binary format. */
    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(NULL);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            // Short and Byte widen to int32, so they decode as Integer; Float likewise decodes as
            // Double.
            stream.write(INT);
            writeInt(stream, ((Number) value).intValue());
        } else if (value instanceof Long) {
            stream.write(LONG);
            writeLong(stream, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            stream.write(DOUBLE);
            // Pads after the type byte so the 8 data bytes start at a multiple of 8. With the type
            // byte at index 4, the stream holds 5 bytes, so 3 zeros follow and the double starts
            // at 8.
            writeAlignment(stream, 8);
            writeLong(stream, Double.doubleToLongBits(((Number) value).doubleValue()));
        } else if (value instanceof CharSequence) {
            stream.write(STRING);
            // Written as a size followed by UTF-8 bytes, so the size counts bytes, not characters:
            // "é" gives size 2.
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(BYTE_ARRAY);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(LIST);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(MAP);
            writeSize(stream, map.size());
            // Keys and values alternate in the map's iteration order; decoding puts them into a
            // HashMap, so that order is not kept.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else {
            // Any other type, such as a Set or a Character, fails the whole encode.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    /** Reads one value in the standard binary format from the buffer's position. */
    protected Object readValue(ByteBuffer buffer) {
        // An empty buffer, or one exhausted partway through a nested value, fails here instead of
        // reading a type byte.
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                // Skips the zero padding that writeAlignment added, measured from the buffer's
                // start, e.g. from position 5 to 8.
                readAlignment(buffer, 8);
                return buffer.getDouble();
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY:
                return readBytes(buffer);
            case LIST: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    Object key = readValue(buffer);
                    map.put(key, readValue(buffer));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static void writeSize(ByteArrayOutputStream stream, int size) {
        // Worked sizes: 10 is the single byte 10; 300 is 254 followed by a 2-byte 300 (2C 01 on a
        // little-endian device); 70000 is 255 followed by a 4-byte int.
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            writeChar(stream, size);
        } else {
            stream.write(255);
            writeInt(stream, size);
        }
    }

    private static int readSize(ByteBuffer buffer) {
        // Masked because get returns a signed byte, in which 254 would read as -2.
        int value = buffer.get() & 0xff;
        if (value < 254) {
            return value;
        } else if (value == 254) {
            // getChar reads the 2 bytes as unsigned, so sizes up to 65535 come back positive.
            return buffer.getChar();
        } else {
            return buffer.getInt();
        }
    }

    private static void writeChar(ByteArrayOutputStream stream, int value) {
        // ByteArrayOutputStream.write keeps only the low 8 bits, so each shift picks out one byte;
        // the order follows the native order that decode sets.
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            stream.write(value);
            stream.write(value >>> 8);
        } else {
            stream.write(value >>> 8);
            stream.write(value);
        }
    }

    private static void writeInt(ByteArrayOutputStream stream, int value) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            // Little-endian writes the low byte first: 1 becomes 01 00 00 00, whereas big-endian
            // gives 00 00 00 01.
            for (int shift = 0; shift < 32; shift += 8) {
                stream.write(value >>> shift);
            }
        } else {
            for (int shift = 24; shift >= 0; shift -= 8) {
                stream.write(value >>> shift);
            }
        }
    }

    private static void writeLong(ByteArrayOutputStream stream, long value) {
        if (ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN) {
            for (int shift = 0; shift < 64; shift += 8) {
                stream.write((int) (value >>> shift));
            }
        } else {
            for (int shift = 56; shift >= 0; shift -= 8) {
                stream.write((int) (value >>> shift));
            }
        }
    }

    private static void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // Reads the byte count, then exactly that many bytes; too few remaining throws
        // BufferUnderflowException.
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }

    /** Pads with zero bytes until the stream length is a multiple of alignment. */
    private static void writeAlignment(ByteArrayOutputStream stream, int alignment) {
        // Worked case: 9 bytes written with alignment 8 gives mod 1 and 7 zeros; an already
        // aligned stream gets none.
        int mod = stream.size() % alignment;
        if (mod != 0) {
            for (int i = 0; i < alignment - mod; i++) {
                stream.write(0);
            }
        }
    }

    private static void readAlignment(ByteBuffer buffer, int alignment) {
        // Mirrors writeAlignment on the reading side: position 1 moves ahead to 8, and position 8
        // stays.
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }
}

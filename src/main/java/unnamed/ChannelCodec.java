package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The method codecs of Flutter channels, chosen by kind.
 * <ul>
 * <li>0: the standard method codec. A call is the method name then the arguments in the standard
 * binary format; a success envelope is the byte 0 then the value; an error envelope is the byte 1
 * then code, message, details and, when there is one, the stack trace.</li>
 * <li>1: the JSON method codec. A call is {"method": name, "args": arguments}; a success envelope
 * is [value]; an error envelope is [code, message, details] plus the stack trace when there is
 * one. Decoded arguments stay JSON values (JSONObject, JSONArray, ...).</li>
 * </ul>
 * A reply of null bytes means the method is not implemented.
 */
public class ChannelCodec {
    public final int kind;

    /** The message codec that writes the values: standard binary for kind 0, JSON for kind 1. */
    public final StandardCodec values;

    public ChannelCodec(int kind) {
        this.kind = kind;
        // Kind 1 picks EventCodec and every other kind picks MessageCodec, so an unknown kind
        // behaves like the standard codec.
        this.values = kind == 1 ? EventCodec.instance : MessageCodec.instance;
    }

    public ByteBuffer encodeCall(String method, Object arguments) {
        switch (kind) {
            case 1: {
                JSONObject call = new JSONObject();
                try {
                    call.put("method", method);
                    // JSONObject.wrap turns maps, collections and arrays into JSON values, and
                    // gives null for values it cannot wrap.
                    call.put("args", JSONObject.wrap(arguments));
                } catch (JSONException e) {
                    // A JSONException, such as one for a non-finite number, is rethrown as
                    // unchecked.
                    throw new IllegalArgumentException("Invalid JSON", e);
                }
                return values.encode(call);
            }
            default: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The method name and the arguments are written back to back with no length
                // prefix, and decodeCall reads them in this same order.
                values.writeValue(stream, method);
                values.writeValue(stream, arguments);
                return StandardCodec.toBuffer(stream.toByteArray());
            }
        }
    }

    public ChannelCall decodeCall(ByteBuffer message) {
        switch (kind) {
            case 1: {
                Object json = values.decode(message);
                if (json instanceof JSONObject) {
                    JSONObject call = (JSONObject) json;
                    Object method = call.opt("method");
                    if (method instanceof String) {
                        // A missing args field and a JSON null both become null.
                        return new ChannelCall((String) method, unwrapNull(call.opt("args")));
                    }
                }
                throw new IllegalArgumentException("Invalid method call: " + json);
            }
            default: {
                // This changes the byte order of the caller's buffer before the values are read.
                message.order(ByteOrder.nativeOrder());
                Object method = values.readValue(message);
                Object arguments = values.readValue(message);
                // A method that is not a string, or any bytes left after the arguments, counts as
                // corrupted.
                if (method instanceof String && !message.hasRemaining()) {
                    return new ChannelCall((String) method, arguments);
                }
                throw new IllegalArgumentException("Method call corrupted");
            }
        }
    }

    public ByteBuffer encodeSuccess(Object result) {
        switch (kind) {
            case 1:
                // For example, a result of 5 encodes as [5], and a null result as [null].
                return values.encode(new JSONArray().put(JSONObject.wrap(result)));
            default: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // The leading byte 0 marks success; decodeEnvelope branches on this byte.
                stream.write(0);
                values.writeValue(stream, result);
                return StandardCodec.toBuffer(stream.toByteArray());
            }
        }
    }

    public ByteBuffer encodeError(String errorCode, String errorMessage, Object errorDetails) {
        // No stack-trace field is written, so after the flag there are exactly three values.
        return encodeErrorEnvelope(errorCode, errorMessage, errorDetails, null, false);
    }

    /**
     * The error envelope for a handler that threw: code "error", the exception's message, no
     * details, and the stack trace.
     */
    public ByteBuffer encodeError(String errorMessage, String stackTrace) {
        return encodeErrorEnvelope("error", errorMessage, null, stackTrace, true);
    }

    private ByteBuffer encodeErrorEnvelope(String code, String message, Object details, String stackTrace, boolean withStackTrace) {
        // A Throwable given as details is sent as the text of its stack trace.
        if (details instanceof Throwable) {
            details = Log.getStackTraceString((Throwable) details);
        }
        switch (kind) {
            case 1: {
                JSONArray array = new JSONArray().put(code).put(JSONObject.wrap(message)).put(JSONObject.wrap(details));
                if (withStackTrace) {
                    // The stack trace is a fourth element only in the thrown-handler form. A null
                    // trace still takes up that slot.
                    array.put(JSONObject.wrap(stackTrace));
                }
                return values.encode(array);
            }
            default: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(1);
                values.writeValue(stream, code);
                values.writeValue(stream, message);
                values.writeValue(stream, details);
                if (withStackTrace) {
                    values.writeValue(stream, stackTrace);
                }
                return StandardCodec.toBuffer(stream.toByteArray());
            }
        }
    }

    /**
     * Decodes a reply envelope into a list: [value] for a success, [code, message, details] (plus
     * the stack trace when sent) for an error. A null reply (not implemented) gives null.
     */
    public List<Object> decodeEnvelope(ByteBuffer envelope) {
        // Null bytes are the not-implemented reply. They stay null, which is kept apart from an
        // empty list.
        if (envelope == null) {
            return null;
        }
        List<Object> result = new ArrayList<>();
        switch (kind) {
            case 1: {
                Object json = values.decode(envelope);
                if (json instanceof JSONArray) {
                    JSONArray array = (JSONArray) json;
                    // One element is a success, and three or more with a string first is an error.
                    // Two elements, or a code that is not a string, are rejected.
                    if (array.length() == 1 || (array.length() >= 3 && array.opt(0) instanceof String)) {
                        for (int i = 0; i < array.length(); i++) {
                            // JSON null becomes Java null, so both codecs give lists of the same
                            // shape.
                            result.add(unwrapNull(array.opt(i)));
                        }
                        return result;
                    }
                }
                throw new IllegalArgumentException("Invalid envelope: " + json);
            }
            default: {
                envelope.order(ByteOrder.nativeOrder());
                // An empty buffer throws BufferUnderflowException here, not
                // IllegalArgumentException.
                byte flag = envelope.get();
                if (flag == 0) {
                    result.add(values.readValue(envelope));
                } else if (flag == 1) {
                    result.add(values.readValue(envelope));
                    result.add(values.readValue(envelope));
                    result.add(values.readValue(envelope));
                    // The fourth value is optional. It is read only when bytes remain, as after
                    // encodeError(message, stackTrace).
                    if (envelope.hasRemaining()) {
                        result.add(values.readValue(envelope));
                    }
                } else {
                    throw new IllegalArgumentException("Envelope corrupted");
                }
                // Anything left after the expected values means the envelope is corrupted.
                if (envelope.hasRemaining()) {
                    throw new IllegalArgumentException("Envelope corrupted");
                }
                return result;
            }
        }
    }

    private static Object unwrapNull(Object value) {
        // JSONObject.NULL stands for null inside JSON values, and callers get plain null instead.
        return value == JSONObject.NULL ? null : value;
    }
}

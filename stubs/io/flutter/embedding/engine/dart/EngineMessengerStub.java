// Stand-in for the Flutter engine's binary messenger (the Dart executor's messenger): it keeps
// the handler registered for each channel name and delivers messages to it in this process,
// synchronously, instead of through the engine.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import unnamed.BinaryMessenger;
import unnamed.BinaryReply;
import unnamed.ChannelMessenger;
import unnamed.EngineMessenger;
import unnamed.MessageBus;
import unnamed.MessageHandler;
import unnamed.Messenger;

/**
 * send(channel, bytes, callback) hands a copy of the message bytes (from 0 to the buffer's limit)
 * to the handler registered on channel, and the handler's reply bytes, copied the same way, to
 * callback. With no handler registered, or a handler that throws an Exception (logged, as the
 * engine does), the callback gets null. Buffers handed on are direct, in native order, at
 * position 0.
 */
public class EngineMessengerStub implements BinaryMessenger, MessageBus, Messenger, EngineMessenger, ChannelMessenger {
    public final HashMap<String, MessageHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        MessageHandler handler = handlers.get(channel);
        if (handler == null) {
            if (callback != null) {
                callback.reply(null);
            }
            return;
        }
        BinaryReply reply = bytes -> {
            if (callback != null) {
                callback.reply(copy(bytes));
            }
        };
        try {
            handler.onMessage(copy(message), reply);
        } catch (Exception e) {
            Log.e("DartMessenger", "Uncaught exception in binary message listener", e);
            reply.reply(null);
        }
    }

    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static ByteBuffer copy(ByteBuffer bytes) {
        if (bytes == null) {
            return null;
        }
        ByteBuffer source = bytes.duplicate();
        source.rewind();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining()).order(ByteOrder.nativeOrder());
        copy.put(source);
        copy.flip();
        return copy;
    }
}

// Stand-in for the Flutter embedding (io.flutter, served only by the Flutter SDK's own repository; the Dart side
// of this app is absent): the engine's messenger between the Android side and
// the Dart side. There is no Dart code here: messages sent to Dart get no handler (a null reply, i.e. not
// implemented); invokeFromDart / dispatchFromDart play the Dart side, delivering a call to the handler the
// Android side registered for the channel (that is how a test or a native stand-in screen talks to the
// app's method-call handlers).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        // no Dart side: nobody handles the message
        if (callback != null) {
            callback.reply(null);
        }
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public synchronized boolean hasMessageHandler(String channel) {
        return handlers.containsKey(channel);
    }

    /** Delivers a message as if Dart had sent it on the channel; no handler gives a null reply. */
    public void dispatchFromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        BinaryReply safeReply = reply != null ? reply : r -> { };
        if (handler == null) {
            safeReply.reply(null);
        } else {
            handler.onMessage(message, safeReply);
        }
    }

    /** Calls method on the channel as if from Dart; the handler's answer goes to result (may be null). */
    public void invokeFromDart(String channel, String method, Object arguments, final MethodChannel.Result result) {
        final JSONMethodCodec codec = JSONMethodCodec.INSTANCE;
        dispatchFromDart(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), reply -> {
            if (result == null) {
                return;
            }
            if (reply == null) {
                result.notImplemented();
                return;
            }
            Object value;
            try {
                value = codec.decodeEnvelope(reply);
            } catch (FlutterException e) {
                result.error(e.code, e.getMessage(), e.details);
                return;
            }
            result.success(value);
        });
    }
}

// Stand-in for the Flutter embedding (io.flutter, served only by the Flutter SDK's own repository; the Dart side
// of this app is absent): turns method calls and their replies into UTF-8
// JSON bytes and back (maps and lists come back as HashMap / ArrayList).
package io.flutter.plugin.common;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Encodes method calls and envelopes as UTF-8 JSON in direct buffers and decodes them, like the
 * library's JSONMethodCodec. Unlike the library, decoding turns JSON objects and arrays into
 * HashMap and ArrayList, where the library leaves JSONObject and JSONArray in the arguments.
 * decodeEnvelope also treats any array whose length is not one as an error, without checking its
 * length or field types.
 */
public final class JSONMethodCodec {

    public static final JSONMethodCodec INSTANCE = new JSONMethodCodec();

    private JSONMethodCodec() {
    }

    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        try {
            JSONObject map = new JSONObject();
            map.put("method", methodCall.method);
            map.put("args", wrap(methodCall.arguments));
            return bytes(map.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        try {
            JSONObject map = new JSONObject(text(message));
            return new MethodCall(map.getString("method"), unwrap(map.opt("args")));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return bytes(new JSONArray().put(wrap(result)).toString());
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return bytes(new JSONArray().put(errorCode).put(wrap(errorMessage)).put(wrap(errorDetails)).toString());
    }

    /** The result of a success envelope; an error envelope throws FlutterException. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        try {
            JSONArray array = new JSONArray(text(envelope));
            if (array.length() == 1) {
                return unwrap(array.opt(0));
            }
            Object code = array.opt(0);
            Object message = unwrap(array.opt(1));
            throw new FlutterException(String.valueOf(code), message == null ? null : String.valueOf(message),
                    unwrap(array.opt(2)));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    private static ByteBuffer bytes(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        buffer.put(data);
        buffer.rewind();
        return buffer;
    }

    private static String text(ByteBuffer buffer) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] data = new byte[copy.remaining()];
        copy.get(data);
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Object wrap(Object o) {
        if (o == null) {
            return JSONObject.NULL;
        }
        Object wrapped = JSONObject.wrap(o);
        return wrapped == null ? String.valueOf(o) : wrapped;
    }

    private static Object unwrap(Object o) throws JSONException {
        if (o == null || o == JSONObject.NULL) {
            return null;
        }
        if (o instanceof JSONObject) {
            JSONObject object = (JSONObject) o;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, unwrap(object.get(key)));
            }
            return map;
        }
        if (o instanceof JSONArray) {
            JSONArray array = (JSONArray) o;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(unwrap(array.get(i)));
            }
            return list;
        }
        return o;
    }
}

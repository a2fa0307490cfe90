/*
 * Gson converter for the app's services. Methods declared with the BaseBean envelope get the body
 * as it is. Methods declared with a bare payload type (the GraphQL and newer services read through
 * newNetDeal) get the payload taken out of the body: the data member of a GraphQL answer
 * {"data": {...}}, or results (else data) of an envelope {"state": "success", ...}. An envelope
 * with another state fails the call with its message. An empty payload gives an empty object or
 * list of the declared type. Dates may come as epoch milliseconds. Request bodies are written with
 * the same Gson.
 */
package com.zalletia.hobay.module.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.zalletia.hobay.data.response.BaseBean;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class PayloadConverterFactory extends Converter.Factory {

    /**
     * Besides the envelope path, this Gson binds the unwrapped payloads through the adapters it
     * hands out, so the Date rule below applies on both paths.
     */
    private final Gson gson;
    /**
     * Built on the same Gson, so envelope responses and request bodies use the same date handling
     * as unwrapped payloads.
     */
    private final GsonConverterFactory gsonFactory;

    private PayloadConverterFactory(Gson gson) {
        this.gson = gson;
        this.gsonFactory = GsonConverterFactory.create(gson);
    }

    public static PayloadConverterFactory create() {
        return new PayloadConverterFactory(new GsonBuilder().registerTypeAdapter(Date.class, DATE).create());
    }

    /**
     * Dates arrive as epoch milliseconds or as "yyyy-MM-dd HH:mm:ss" text.
     */
    private static final JsonDeserializer<Date> DATE = (json, type, context) -> {
        // A JSON null leaves the date field null.
        if (json == null || json.isJsonNull()) return null;
        JsonPrimitive value = json.getAsJsonPrimitive();
        // A number is epoch milliseconds, so 86400000 gives one day after the epoch.
        if (value.isNumber()) return new Date(value.getAsLong());
        String text = value.getAsString();
        try {
            // Numeric text such as "86400000" is read the same way; other text falls through to
            // the pattern.
            return new Date(Long.parseLong(text));
        } catch (NumberFormatException notMillis) {
            try {
                // A new formatter on each call, read in the device's default time zone.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // Unparseable text fails the whole response, with the text as the message.
                throw new JsonParseException(text, e);
            }
        }
    };

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Generics are dropped, so List<Item> is tested as List.
        Class<?> raw = TypeToken.get(type).getRawType();
        // BaseBean and its subclasses skip unwrapping, so their callers see state and message
        // themselves.
        if (BaseBean.class.isAssignableFrom(raw)) {
            return gsonFactory.responseBodyConverter(type, annotations, retrofit);
        }
        // The adapter is looked up once per service method and reused for each of its responses.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                String text = body.string();
                JsonElement element;
                try {
                    element = new JsonParser().parse(text);
                } catch (JsonSyntaxException e) {
                    // Only a String return type accepts a body that is not JSON and gets the raw
                    // text; any other type rethrows.
                    if (raw == String.class) return text;
                    throw e;
                }
                // For List<Integer>, the body {"state":"success","results":[1,2]} binds to [1,2].
                return adapter.fromJsonTree(payloadOf(element, raw));
            } finally {
                // Closing in finally frees the body even when parsing or the state check throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    private static JsonElement payloadOf(JsonElement element, Class<?> raw) throws IOException {
        JsonElement payload = element;
        if (element != null && element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            // A state that is not a primitive is not an envelope, and the object goes on to the
            // GraphQL test.
            if (object.has("state") && object.get("state").isJsonPrimitive()) {
                if (!"success".equals(object.get("state").getAsString())) {
                    JsonElement message = object.get("message");
                    // An IOException reaches an Rx subscriber as onError; a missing or non-text
                    // message gives an empty one.
                    throw new IOException(message != null && message.isJsonPrimitive() ? message.getAsString() : "");
                }
                // results wins over data: {"state":"success","results":null,"data":{}} yields the
                // data object.
                payload = present(object.get("results")) ? object.get("results") : object.get("data");
            } else if (object.has("data") && onlyGraphQlMembers(object)) {
                payload = object.get("data");
                // errors fail the call only when data is absent or null; data sent together with
                // errors is bound and the errors ignored.
                if (!present(payload) && present(object.get("errors"))) {
                    throw new IOException(object.get("errors").toString());
                }
            }
        }
        if (present(payload)) return payload;
        // A missing payload becomes an empty list for collections and arrays.
        if (Collection.class.isAssignableFrom(raw) || raw.isArray()) return new JsonArray();
        if (Map.class.isAssignableFrom(raw) || isBean(raw)) return new JsonObject();
        // Other types, such as String or Integer, get JSON null and bind to null.
        return payload == null ? JsonNull.INSTANCE : payload;
    }

    private static boolean onlyGraphQlMembers(JsonObject object) {
        for (String key : object.keySet()) {
            if (!key.equals("data") && !key.equals("errors") && !key.equals("extensions")) return false;
        }
        return true;
    }

    private static boolean present(JsonElement element) {
        // An absent member and a JSON null both count as missing.
        return element != null && !element.isJsonNull();
    }

    private static boolean isBean(Class<?> raw) {
        // Anything that is not a primitive, enum, String, Number, Boolean or Character counts as a
        // bean and defaults to an empty object.
        return !raw.isPrimitive() && !raw.isEnum() && raw != String.class
                && !Number.class.isAssignableFrom(raw) && raw != Boolean.class && raw != Character.class;
    }
}

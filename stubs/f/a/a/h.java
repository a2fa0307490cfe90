// Stand-in for retrofit2.converter.gson.GsonConverterFactory under its shrunk name f.a.a.h
// (converter-gson 2.9.0 is the dependency; the real class is final, so this holds one):
// a() = GsonConverterFactory.create().
package f.a.a;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class h extends Converter.Factory {
    private final GsonConverterFactory gson;

    private h(GsonConverterFactory gson) {
        this.gson = gson;
    }

    public static h a() {
        return new h(GsonConverterFactory.create());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return gson.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}

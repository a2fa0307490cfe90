// Stand-in for okhttp3.MultipartBody under its shrunk name okhttp3.y (OkHttp 3.14.9 is the
// dependency; the real class is final, so this holds one). e_4 = MultipartBody.FORM, d() = parts();
// the nested builder (a_2) and part factory (b_2) make real MultipartBody objects, so Retrofit's
// @Part parameters get the real types.
package okhttp3;

import java.util.List;

public final class y {
    public static final MediaType e_4 = MultipartBody.FORM;

    private final MultipartBody body;

    y(MultipartBody body) {
        this.body = body;
    }

    /** parts(). */
    public List<MultipartBody.Part> d() {
        return body.parts();
    }

    /** Stand-in for MultipartBody.Builder: a(type) = setType, a(name, file, body) = addFormDataPart, a() = build. */
    public static final class a_2 {
        private final MultipartBody.Builder builder = new MultipartBody.Builder();

        public a_2() {
        }

        public a_2 a(MediaType type) {
            builder.setType(type);
            return this;
        }

        public a_2 a(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body);
            return this;
        }

        public y a() {
            return new y(builder.build());
        }
    }

    /** Stand-in for MultipartBody.Part: a(name, file, body) = createFormData. */
    public static final class b_2 {
        private b_2() {
        }

        public static MultipartBody.Part a(String name, String filename, RequestBody body) {
            return MultipartBody.Part.createFormData(name, filename, body);
        }
    }
}

// Stand-in for okhttp3.RequestBody under its shrunk name okhttp3.ad (OkHttp 3.14.9 is the
// dependency): a real RequestBody that hands everything on to one made by RequestBody.create.
package okhttp3;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;

public final class ad extends RequestBody {
    private final RequestBody body;

    private ad(RequestBody body) {
        this.body = body;
    }

    public static ad create(MediaType contentType, byte[] content) {
        return new ad(RequestBody.create(contentType, content));
    }

    public static ad create(MediaType contentType, File file) {
        return new ad(RequestBody.create(contentType, file));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}

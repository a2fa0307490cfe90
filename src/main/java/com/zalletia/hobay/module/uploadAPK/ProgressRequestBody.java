/*
 * Decorates a response body: it passes the content type and length through, and counts bytes as
 * the wrapped source is read, reporting each read to the listener.
 */
package com.zalletia.hobay.module.uploadAPK;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 更新进度
 */

public class ProgressRequestBody extends ResponseBody {

    private ResponseBody requestBody;

    private ProgressListener progressListener;
    private BufferedSource bufferedSource;


    public ProgressRequestBody(ResponseBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }


    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }


    @Override
    public long contentLength() {
        return requestBody.contentLength();
    }


    @Override
    public BufferedSource source() {
        // The buffered source is created once and cached, so repeated source() calls share one
        // counting stream and the running total is never reset.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(requestBody.source()));
        }
        return bufferedSource;
    }


    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {

            long totalBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which must not be added. For example, reads of 8192,
                // 8192, 100 and then -1 report totals of 8192, 16384, 16484 and 16484, with done
                // true only on the last. The length is passed on as the wrapped body reports it,
                // which OkHttp gives as -1 when unknown.
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null)
                    progressListener.update(totalBytes, requestBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}

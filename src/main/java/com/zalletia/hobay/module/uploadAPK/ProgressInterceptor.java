/*
 * Forwards the request unchanged and returns the response with its body replaced by a
 * ProgressRequestBody, so every read of that body reports cumulative progress to the listener.
 */
package com.zalletia.hobay.module.uploadAPK;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 更新进度
 */

public class ProgressInterceptor implements Interceptor {

    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder()
                .body(new ProgressRequestBody(originalResponse.body(), listener))
                .build();
    }
}

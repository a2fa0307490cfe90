/*
 * Rewrites outgoing OkHttp requests that carry an args_url_name header. Each "/ribbon-api/" in the
 * URL is replaced with that header's value, and the header is stripped before the request
 * proceeds. Requests without the header pass through unchanged.
 */
package com.zalletia.hobay.module.interceptor

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response

class RibbonUrlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val ribbonKey = request.header("args_url_name")
        if (!TextUtils.isEmpty(ribbonKey)) {
            // String.replace replaces every occurrence. The resulting string must still parse as
            // an HTTP URL for the builder below.
            val requestUrl = request.url().toString().replace("/ribbon-api/", ribbonKey!!)
            val newBuilder = request.newBuilder().url(requestUrl).removeHeader("args_url_name").build()
            return chain.proceed(newBuilder)
        }
        return chain.proceed(request)
    }
}

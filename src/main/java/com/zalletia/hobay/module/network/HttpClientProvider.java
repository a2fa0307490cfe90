/*
 * The same client provider under the package some callers import: everything, including the
 * static connectionPool(), comes from module.http.HttpClientProvider.
 */
package com.zalletia.hobay.module.network;

public class HttpClientProvider extends com.zalletia.hobay.module.http.HttpClientProvider {

    private HttpClientProvider(String baseUrl) {
        super(baseUrl);
    }
}

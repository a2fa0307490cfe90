/*
 * Holds the ApiService2 interface, which carries the multipart image uploads, the APK download and
 * the few requests the presenters reach through getApi(). The interface is made from the client of
 * HttpClientProvider for the host chosen now, so a host switch reaches it too.
 */
package com.zalletia.hobay.module.api;

import com.zalletia.hobay.module.http.HttpClientProvider;

public class ApiHolder {

    private static final ApiHolder INSTANCE = new ApiHolder();

    protected ApiHolder() {
    }

    public static ApiHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Uploads (uploadImage, uploadImages) and the other ApiService2 requests.
     */
    public ApiService2 getApi() {
        return HttpClientProvider.getInstance().getApiService2();
    }

    public ApiService2 getApiService2() {
        return getApi();
    }
}

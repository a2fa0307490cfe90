/*
 * Hook for intercepting resource requests. This base class always returns null from
 * shouldInterceptRequest, supplying no replacement response.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public class WebResourceHandler {

    public WebResourceHandler() {
    }


    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return null;
    }

}

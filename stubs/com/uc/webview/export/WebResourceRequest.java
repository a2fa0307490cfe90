// Stand-in for the UC U4 SDK's WebResourceRequest (not served by any registry): the request handed
// to a WebResourceHandler; with only the system core it is the platform's request interface.
package com.uc.webview.export;

public interface WebResourceRequest extends android.webkit.WebResourceRequest {
}

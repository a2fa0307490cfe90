/*
 * Receives the details of a download the page starts: URL, user agent, content disposition, MIME
 * type and length.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public interface DownloadListener {

    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength);

}

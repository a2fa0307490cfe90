/*
 * Mutable holder for the response a WebResourceHandler can return: MIME type, encoding, body
 * stream, status and headers. The constructor sets the status to 200 with an empty reason phrase
 * and leaves the headers null until setResponseHeaders is called. Stored objects are kept by
 * reference, not copied.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

import java.io.InputStream;
import java.util.Map;

@Keep
public class WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        this.mimeType = mimeType;
        this.encoding = encoding;
        this.data = data;
        this.reasonPhrase = "";
        this.statusCode = 200;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return this.encoding;
    }

    public void setData(InputStream data) {
        this.data = data;
    }

    public InputStream getData() {
        return this.data;
    }

    public String getReasonPhrase() {
        return this.reasonPhrase;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    /**
     * Sets code and phrase together without any range check, so any int is accepted as the status
     * code.
     */
    public void setStatus(int statusCode, String reasonPhrase) {
        this.reasonPhrase = reasonPhrase;
        this.statusCode = statusCode;
    }

    /**
     * Returns the very map given to setResponseHeaders, or null if that was never called.
     */
    public Map<String, String> getResponseHeaders() {
        return this.headers;
    }

    public void setResponseHeaders(Map<String, String> responseHeaders) {
        this.headers = responseHeaders;
    }

    /**
     * MIME type of the data.
     */
    private String mimeType;

    private String encoding;

    /**
     * The data provided by the response.  This may be null.
     */
    private InputStream data;

    private String reasonPhrase;

    private int statusCode;

    /**
     * Map of response headers. This may be null.
     */
    private Map<String, String> headers;
}

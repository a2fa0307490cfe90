// Stand-in for the UC U4 SDK's MIME type map interface (not served by any registry), as
// com.uc.webview.export.MimeTypeMap uses it.
package com.uc.webview.export.internal.interfaces;

public interface IMimeTypeMap {
    String getMimeTypeFromUrl(String url);

    boolean hasMimeType(String mimeType);

    String getMimeTypeFromExtension(String ext);

    boolean isSupported(String ext);

    String getExtensionFromMimeType(String mimeType);
}

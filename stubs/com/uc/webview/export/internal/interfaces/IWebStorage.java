// Stand-in for the UC U4 SDK's web storage interface (not served by any registry), as
// com.uc.webview.export.WebStorage uses it.
package com.uc.webview.export.internal.interfaces;

import com.uc.webview.export.WebResourceHandler;
import com.uc.webview.export.WebSettingsBase;

public interface IWebStorage {
    WebSettingsBase getOrigins();

    void deleteAllData(WebResourceHandler handler);
}

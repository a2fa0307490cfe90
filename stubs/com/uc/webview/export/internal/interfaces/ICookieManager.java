// Stand-in for the UC U4 SDK's cookie manager interface (not served by any registry): the methods
// com.uc.webview.export.CookieManager2 forwards to.
package com.uc.webview.export.internal.interfaces;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebView;

public interface ICookieManager {
    void setAcceptCookie(boolean accept);

    boolean acceptCookie();

    void setCookie(String url, String value);

    void setCookie(String url, String value, ValueCallback<Boolean> callback);

    String getCookie(String url);

    boolean hasCookies();

    void setAcceptThirdPartyCookies(WebView webView, boolean accept);

    boolean acceptThirdPartyCookies(WebView webView);

    boolean isAvailable();

    void setAcceptCookieGlobal(boolean accept);

    void removeSessionCookies();

    void removeSessionCookies(ValueCallback<Boolean> callback);

    void removeAllCookies(ValueCallback<Boolean> callback);
}

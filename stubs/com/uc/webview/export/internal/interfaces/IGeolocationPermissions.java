// Stand-in for the UC U4 SDK's geolocation permission store interface (not served by any
// registry): per-origin allow/clear, as com.uc.webview.export.GeolocationPermissions uses it.
package com.uc.webview.export.internal.interfaces;

import android.webkit.ValueCallback;

import java.util.Set;

public interface IGeolocationPermissions {
    void getOrigins(ValueCallback<Set<String>> callback);

    void getAllowed(String origin, ValueCallback<Boolean> callback);

    void clear(String origin);

    void allow(String origin);

    void clearAll();
}

/*
 * Fronts geolocation permission storage with one object per core type, and every interface method
 * forwards straight to an IGeolocationPermissions provider that CoreFactory creates for that core.
 * The class implements the same interface as its provider, so callers can use it wherever that
 * interface is expected. getInstance() picks the process core type and getInstance(WebView) picks
 * the view's own; both funnel into a synchronized lazy lookup in a static map. The nested
 * GeolocationPermissionsCallback is the type handed to
 * WebChromeClient2.onGeolocationPermissionsShowPrompt.
 */
package com.uc.webview.export;

import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Keep;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;

import java.util.HashMap;
import java.util.Set;

@Keep
public class GeolocationPermissions implements IGeolocationPermissions {
    private GeolocationPermissions(IGeolocationPermissions provider) {
        this.provider = provider;
    }

    @Override
    public void getOrigins(ValueCallback<Set<String>> callback) {
        this.provider.getOrigins(callback);
    }

    @Override
    public void getAllowed(String origin, ValueCallback<Boolean> callback) {
        this.provider.getAllowed(origin, callback);
    }

    @Override
    public void clear(String origin) {
        this.provider.clear(origin);
    }

    @Override
    public void allow(String origin) {
        this.provider.allow(origin);
    }

    @Override
    public void clearAll() {
        this.provider.clearAll();
    }

    public static GeolocationPermissions getInstance() throws RuntimeException {
        return getInstance(CoreFactory.getCoreType());
    }

    public static GeolocationPermissions getInstance(WebView webview) throws RuntimeException {
        return getInstance(webview.getCurrentViewCoreType());
    }

    /**
     * Synchronized so that map creation and the lookup-then-insert are atomic. A failure in
     * CoreFactory.createGeolocationPermissions stores nothing, so a later call tries again.
     */
    private synchronized static GeolocationPermissions getInstance(int coreType) throws RuntimeException {
        if (GeolocationPermissions.instances == null) {
            GeolocationPermissions.instances = new HashMap<Integer, GeolocationPermissions>();
        }
        GeolocationPermissions geolocationPermissions = GeolocationPermissions.instances.get(coreType);
        if (geolocationPermissions == null) {
            geolocationPermissions = new GeolocationPermissions(CoreFactory.createGeolocationPermissions(coreType));
            GeolocationPermissions.instances.put(coreType, geolocationPermissions);
        }
        return geolocationPermissions;
    }

    @Override
    public String toString() {
        return "GeolocationPermissions" + "@" + hashCode() + "[" + this.provider + "]";
    }

    /**
     * Core type to instance; null until the first lookup.
     */
    private static HashMap<Integer, GeolocationPermissions> instances;

    private IGeolocationPermissions provider;

    @Keep
    public interface GeolocationPermissionsCallback {
        void invoke(String origin, boolean allow, boolean retain);
    }
}

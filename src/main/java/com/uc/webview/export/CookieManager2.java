/*
 * Exposes cookie operations through one shared object per core type, and each object forwards
 * every call to an ICookieManager that CoreFactory builds for that core. The no-argument
 * getInstance uses the process-wide core type from CoreFactory, while the WebView overload uses
 * that view's current core type, so the two can return different objects. Instances are created
 * lazily in a static map guarded by the class lock, and the static helpers always act on the
 * default core's instance.
 */
package com.uc.webview.export;

import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Keep;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.ICookieManager;

import java.util.HashMap;

@Keep
public class CookieManager2 {
    /**
     * Private so getInstance is the only way to obtain an instance, keeping one per core type.
     */
    private CookieManager2(ICookieManager provider) {
        this.provider = provider;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Always throws, so the per-core instance cannot be duplicated through clone.
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

    public static CookieManager2 getInstance() {
        return getInstance(CoreFactory.getCoreType());
    }

    public static CookieManager2 getInstance(WebView webview) {
        return getInstance(webview.getCurrentViewCoreType());
    }

    /**
     * Synchronized on the class so that creating the map and the get-then-put run as one step;
     * without it, two threads could each build a provider for the same core type. The first call
     * for a core type stores a new instance under that key, and later calls with the same key
     * return that same object. If CoreFactory.createCookieManager throws, nothing is stored and
     * the next call tries again.
     */
    private synchronized static CookieManager2 getInstance(int coreType) throws RuntimeException {
        if (CookieManager2.instances == null) {
            CookieManager2.instances = new HashMap<Integer, CookieManager2>();
        }
        CookieManager2 cookieManager2 = CookieManager2.instances.get(coreType);
        if (cookieManager2 == null) {
            cookieManager2 = new CookieManager2(CoreFactory.createCookieManager(coreType));
            CookieManager2.instances.put(coreType, cookieManager2);
        }
        return cookieManager2;
    }

    public void setAcceptCookie(boolean value) {
        this.provider.setAcceptCookie(value);
    }

    public boolean acceptCookie() {
        return this.provider.acceptCookie();
    }

    public void setCookie(String url, String value) {
        this.provider.setCookie(url, value);
    }

    public String getCookie(String url) {
        return this.provider.getCookie(url);
    }

    public boolean hasCookies() {
        return this.provider.hasCookies();
    }

    /**
     * This overload reports the outcome through valueCallback instead of a return value.
     */
    public void setCookie(String url, String value, ValueCallback<Boolean> valueCallback) {
        this.provider.setCookie(url, value, valueCallback);
    }

    public void setAcceptThirdPartyCookies(WebView webview, boolean bool) {
        this.provider.setAcceptThirdPartyCookies(webview, bool);
    }

    public boolean acceptThirdPartyCookies(WebView webview) {
        return this.provider.acceptThirdPartyCookies(webview);
    }

    /**
     * The static helpers go through the default core's instance, so they ignore whatever core type
     * a particular WebView is using.
     */
    public static boolean isAvailable() {
        return CookieManager2.getInstance().provider.isAvailable();
    }

    public static void setAcceptCookieGlobal(boolean value) {
        CookieManager2.getInstance().provider.setAcceptCookieGlobal(value);
    }

    public void removeSessionCookies() {
        this.provider.removeSessionCookies();
    }

    public void removeSessionCookies(ValueCallback<Boolean> valueCallback) {
        this.provider.removeSessionCookies(valueCallback);
    }

    public void removeAllCookies(ValueCallback<Boolean> valueCallback) {
        this.provider.removeAllCookies(valueCallback);
    }

    @Override
    public String toString() {
        return "CookieManager" + "@" + hashCode() + "[" + this.provider + "]";
    }

    /**
     * Maps each core type to its lazily created instance; stays null until the first getInstance
     * call.
     */
    private static HashMap<Integer, CookieManager2> instances;

    private ICookieManager provider;
}

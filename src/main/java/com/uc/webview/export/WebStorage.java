/*
 * Exposes storage operations through one object per core type, which forwards to an IWebStorage
 * from CoreFactory. getInstance() uses the process core type and getInstance(WebView) uses the
 * view's. Both resolve through a synchronized lazy lookup in a static map, so repeated calls for
 * the same core return the same object, and clone always throws to keep that rule.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.IWebStorage;

import java.util.HashMap;

@Keep
public class WebStorage {
    private WebStorage(IWebStorage provider) {
        this.provider = provider;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException("doesn't implement Cloneable");
    }

    public static WebStorage getInstance() {
        return getInstance(CoreFactory.getCoreType());
    }

    public static WebStorage getInstance(WebView webview) {
        return getInstance(webview.getCurrentViewCoreType());
    }

    /**
     * A failure in CoreFactory.createWebStorage leaves no entry behind, so the next call retries.
     */
    private synchronized static WebStorage getInstance(int coreType) throws RuntimeException {
        if (WebStorage.instances == null) {
            WebStorage.instances = new HashMap<Integer, WebStorage>();
        }
        WebStorage webStorage = WebStorage.instances.get(coreType);
        if (webStorage == null) {
            webStorage = new WebStorage(CoreFactory.createWebStorage(coreType));
            WebStorage.instances.put(coreType, webStorage);
        }
        return webStorage;
    }

    public WebSettingsBase getOrigins() {
        return this.provider.getOrigins();
    }

    public void deleteAllData(WebResourceHandler webResourceHandler) {
        this.provider.deleteAllData(webResourceHandler);
    }

    /**
     * Core type to instance; null until the first lookup.
     */
    private static HashMap<Integer, WebStorage> instances;

    private IWebStorage provider;
}

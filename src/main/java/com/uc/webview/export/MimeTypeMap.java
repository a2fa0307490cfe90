/*
 * Provides MIME type and extension lookups through one object per core type, each delegating to an
 * IMimeTypeMap supplied by CoreFactory. Instances are built lazily under the class lock in a
 * static map keyed by core type. getInstance() keys on the process core type and
 * getInstance(WebView) on that view's. The static getMimeTypeFromUrl always goes through the
 * default core's instance.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;
import com.uc.webview.export.internal.CoreFactory;
import com.uc.webview.export.internal.interfaces.IMimeTypeMap;

import java.util.HashMap;

@Keep
public class MimeTypeMap {
    private MimeTypeMap(IMimeTypeMap provider) {
        this.provider = provider;
    }

    /**
     * Resolves against the default core, even when the caller's WebView runs on a different core.
     */
    public static String getMimeTypeFromUrl(String url) {
        return getInstance().provider.getMimeTypeFromUrl(url);
    }

    public boolean hasMimeType(String mimeType) {
        return this.provider.hasMimeType(mimeType);
    }

    public String getMimeTypeFromExtension(String ext) {
        return this.provider.getMimeTypeFromExtension(ext);
    }

    public boolean isSupported(String ext) {
        return this.provider.isSupported(ext);
    }

    public String getExtensionFromMimeType(String mimeType) {
        return this.provider.getExtensionFromMimeType(mimeType);
    }

    public static MimeTypeMap getInstance() throws RuntimeException {
        return getInstance(CoreFactory.getCoreType());
    }

    public static MimeTypeMap getInstance(WebView webview) throws RuntimeException {
        return getInstance(webview.getCurrentViewCoreType());
    }

    /**
     * Synchronized so that two threads asking for the same core type get the same instance. If
     * CoreFactory.createMimeTypeMap throws, the map stays unchanged and a later call can retry.
     */
    private synchronized static MimeTypeMap getInstance(int coreType) throws RuntimeException {
        if (MimeTypeMap.instances == null) {
            MimeTypeMap.instances = new HashMap<Integer, MimeTypeMap>();
        }
        MimeTypeMap mimeTypeMap = MimeTypeMap.instances.get(coreType);
        if (mimeTypeMap == null) {
            mimeTypeMap = new MimeTypeMap(CoreFactory.createMimeTypeMap(coreType));
            MimeTypeMap.instances.put(coreType, mimeTypeMap);
        }
        return mimeTypeMap;
    }

    @Override
    public String toString() {
        return "MimeTypeMap" + "@" + hashCode() + "[" + this.provider + "]";
    }

    /**
     * Core type to instance; null until the first getInstance call.
     */
    private static HashMap<Integer, MimeTypeMap> instances;

    private IMimeTypeMap provider;
}

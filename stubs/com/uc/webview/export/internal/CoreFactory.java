// Stand-in for the UC U4 SDK's CoreFactory (not served by any registry). The UC core cannot be
// loaded here, so every factory method hands out an adapter over the matching system
// android.webkit class and the core type is always CORE_TYPE_SYSTEM.
package com.uc.webview.export.internal;

import android.webkit.ValueCallback;

import com.uc.webview.export.WebResourceHandler;
import com.uc.webview.export.WebSettingsBase;
import com.uc.webview.export.WebView;
import com.uc.webview.export.internal.interfaces.ICookieManager;
import com.uc.webview.export.internal.interfaces.IGeolocationPermissions;
import com.uc.webview.export.internal.interfaces.IMimeTypeMap;
import com.uc.webview.export.internal.interfaces.IWebStorage;

import java.util.Set;

public final class CoreFactory {
    /** The UC SDK's code for the Android system WebView core. */
    public static final int CORE_TYPE_SYSTEM = 2;

    private CoreFactory() {
    }

    public static int getCoreType() {
        return CORE_TYPE_SYSTEM;
    }

    /** The system core is always set up, so callers may rely on the core type. */
    public static boolean shouldCheckCoreType() {
        return true;
    }

    public static ICookieManager createCookieManager(int coreType) {
        return new SystemCookieManager();
    }

    public static IGeolocationPermissions createGeolocationPermissions(int coreType) {
        return new IGeolocationPermissions() {
            private final android.webkit.GeolocationPermissions system = android.webkit.GeolocationPermissions.getInstance();

            @Override
            public void getOrigins(ValueCallback<Set<String>> callback) {
                system.getOrigins(callback);
            }

            @Override
            public void getAllowed(String origin, ValueCallback<Boolean> callback) {
                system.getAllowed(origin, callback);
            }

            @Override
            public void clear(String origin) {
                system.clear(origin);
            }

            @Override
            public void allow(String origin) {
                system.allow(origin);
            }

            @Override
            public void clearAll() {
                system.clearAll();
            }
        };
    }

    public static IMimeTypeMap createMimeTypeMap(int coreType) {
        return new IMimeTypeMap() {
            private final android.webkit.MimeTypeMap system = android.webkit.MimeTypeMap.getSingleton();

            @Override
            public String getMimeTypeFromUrl(String url) {
                return system.getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(url));
            }

            @Override
            public boolean hasMimeType(String mimeType) {
                return system.hasMimeType(mimeType);
            }

            @Override
            public String getMimeTypeFromExtension(String ext) {
                return system.getMimeTypeFromExtension(ext);
            }

            @Override
            public boolean isSupported(String ext) {
                return system.hasExtension(ext);
            }

            @Override
            public String getExtensionFromMimeType(String mimeType) {
                return system.getExtensionFromMimeType(mimeType);
            }
        };
    }

    public static IWebStorage createWebStorage(int coreType) {
        return new IWebStorage() {
            /** The system core keeps no settings object for its storage origins. */
            @Override
            public WebSettingsBase getOrigins() {
                return null;
            }

            @Override
            public void deleteAllData(WebResourceHandler handler) {
                android.webkit.WebStorage.getInstance().deleteAllData();
            }
        };
    }

    /** Cookie store of the system core. */
    private static final class SystemCookieManager implements ICookieManager {
        private final android.webkit.CookieManager system = android.webkit.CookieManager.getInstance();

        @Override
        public void setAcceptCookie(boolean accept) {
            system.setAcceptCookie(accept);
        }

        @Override
        public boolean acceptCookie() {
            return system.acceptCookie();
        }

        @Override
        public void setCookie(String url, String value) {
            system.setCookie(url, value);
        }

        @Override
        public void setCookie(String url, String value, ValueCallback<Boolean> callback) {
            system.setCookie(url, value, callback);
        }

        @Override
        public String getCookie(String url) {
            return system.getCookie(url);
        }

        @Override
        public boolean hasCookies() {
            return system.hasCookies();
        }

        @Override
        public void setAcceptThirdPartyCookies(WebView webView, boolean accept) {
            system.setAcceptThirdPartyCookies(webView, accept);
        }

        @Override
        public boolean acceptThirdPartyCookies(WebView webView) {
            return system.acceptThirdPartyCookies(webView);
        }

        @Override
        public boolean isAvailable() {
            return true;
        }

        /** The system core has one cookie store, so the global switch is the same switch. */
        @Override
        public void setAcceptCookieGlobal(boolean accept) {
            system.setAcceptCookie(accept);
        }

        @Override
        public void removeSessionCookies() {
            system.removeSessionCookies(null);
        }

        @Override
        public void removeSessionCookies(ValueCallback<Boolean> callback) {
            system.removeSessionCookies(callback);
        }

        @Override
        public void removeAllCookies(ValueCallback<Boolean> callback) {
            system.removeAllCookies(callback);
        }
    }
}

// Stand-in for the UC U4 SDK's log helper (not served by any registry): writes to android.util.Log.
package com.uc.webview.export.internal.utility;

public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}

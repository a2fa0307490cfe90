// Stand-in for Alibaba Cloud real-person verification (com.alibaba.security.realidentity, a console-downloaded
// aar, not served; the real one runs a face check against Alibaba's cloud). This stand-in contacts nothing and
// never verifies anyone: start always reports AUDIT_NOT (not verified), on the main thread.
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class RPVerify {

    private static Context appContext;

    private RPVerify() {
    }

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void start(Context context, String verifyToken, RPEventListener listener) {
        if (listener == null) {
            return;
        }
        final String code = TextUtils.isEmpty(verifyToken) ? "-2" : "-1";
        final String msg = appContext == null && context == null ? "not initialised"
                : TextUtils.isEmpty(verifyToken) ? "no verify token" : "verification is not available in this build";
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_NOT, code, msg));
    }
}

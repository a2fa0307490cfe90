// Stand-in for the Xiaomi push SDK's MiPushClient (the MiPush SDK is not served by any registry).
// Push is an outside service: registerPush only remembers the app's credentials in this process
// and unregisterPush forgets them; nothing is sent anywhere, so no register result ever arrives.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.util.Log;

public final class MiPushClient {
    private static final String TAG = "MiPushClient";

    private static String appId;
    private static String appKey;

    private MiPushClient() {
    }

    public static synchronized void registerPush(Context context, String id, String key) {
        appId = id;
        appKey = key;
        Log.d(TAG, "registerPush " + context.getPackageName() + " appId=" + id + ": no push service in this build");
    }

    public static synchronized void unregisterPush(Context context) {
        Log.d(TAG, "unregisterPush " + context.getPackageName() + " appId=" + appId);
        appId = null;
        appKey = null;
    }
}

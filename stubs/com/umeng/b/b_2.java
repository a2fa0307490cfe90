// Stand-in for Umeng's UMConfigure under its shrunk name com.umeng.b.b_2 (the Umeng common SDK is
// not in the build: it reports to Umeng's servers). It keeps the settings in this process and
// sends nothing: a(ctx, appKey, channel, deviceType, pushSecret) = init, b(on) = setLogEnabled,
// a(on) = setEncryptEnabled, c(on) = setProcessEvent.
package com.umeng.b;

import android.content.Context;
import android.util.Log;

public final class b_2 {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;
    private static boolean encryptEnabled;
    private static boolean processEvent;

    private b_2() {
    }

    /** init. */
    public static synchronized void a(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        if (logEnabled) {
            Log.d("UMConfigure", "init " + context.getPackageName() + " key=" + key + " channel=" + channelName
                    + " (no analytics service in this build)");
        }
    }

    /** setLogEnabled. */
    public static synchronized void b(boolean enabled) {
        logEnabled = enabled;
    }

    /** setEncryptEnabled. */
    public static synchronized void a(boolean enabled) {
        encryptEnabled = enabled;
    }

    /** setProcessEvent. */
    public static synchronized void c(boolean enabled) {
        processEvent = enabled;
    }
}

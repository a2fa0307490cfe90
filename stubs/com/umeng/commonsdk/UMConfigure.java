// Stand-in for Umeng's UMConfigure (the Umeng common SDK is not in the build: it reports to
// Umeng's servers). It keeps the settings in this process and sends nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {
    private static String appKey;
    private static String channel;
    private static boolean logEnabled;
    private static boolean encryptEnabled;
    private static boolean processEvent;

    private UMConfigure() {
    }

    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        appKey = key;
        channel = channelName;
        if (logEnabled) {
            Log.d("UMConfigure", "init " + context.getPackageName() + " key=" + key + " channel=" + channelName
                    + " (no analytics service in this build)");
        }
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static synchronized void setEncryptEnabled(boolean enabled) {
        encryptEnabled = enabled;
    }

    public static synchronized void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }
}

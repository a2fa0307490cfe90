/*
 * Push receiver that marks opened notifications in preferences and relaunches the app, logs
 * arriving notifications, and saves the registration id once registration succeeds.
 */
package com.zalletia.hobay.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalletia.hobay.utils.SpHelper2;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    /**
     * Preference key under which onReceiveRegisterResult saves the registration id.
     */
    public static final String MI_REG_ID = "Mi_Reg_id";
    private final String TAG = "MiPushMessageReceiver";


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The openMessage flag is written before the launch, so it stays set even if the launch
        // fails.
        SpHelper2.getInstance().putBoolean("openMessage", true);
        // getLaunchIntentForPackage returns null for a package with no launcher activity. Any
        // exception from starting the intent is swallowed, so a click then only sets the flag.
        try {
            Intent launchIntent = context.getPackageManager().
                    getLaunchIntentForPackage(context.getPackageName());
            context.startActivity(launchIntent);
        } catch (Exception ignored) {
        }

    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageArrived is called. " + message.toString());
        Log.d(TAG, getSimpleDate() + " " + message.getContent());
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage mRegisterResult) {
        Log.d(TAG, "onReceiveRegisterResult is called. " + mRegisterResult.toString());
        String command = mRegisterResult.getCommand();
        List<String> arguments = mRegisterResult.getCommandArguments();
        String regId = null;
        // The id is the first command argument; with no arguments it stays null and is only
        // logged.
        if (arguments != null && arguments.size() > 0) {
            regId = arguments.get(0);
        }
        Log.d(TAG, "cmd: " + command + " | arg: " + regId + " | result: " + mRegisterResult.getResultCode() + " | reason: " + mRegisterResult.getReason());

        // Only a register command with result code 0, which the code treats as success, stores the
        // id. Other commands and failures leave the saved id unchanged.
        if ("register".equals(command) && mRegisterResult.getResultCode() == 0) {
            SpHelper2.getInstance().putString(MI_REG_ID, regId);
        }
        Log.d(TAG, "regId: " + regId);
    }


    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        // Formats the current time as month-day hour:minute:second for log lines. A new formatter
        // is created on each call, so no SimpleDateFormat instance is shared across threads.
        return new SimpleDateFormat("MM-dd hh:mm:ss").format(new Date());
    }
}

/*
 * Tells whether the device has a connected network, from the ConnectivityManager's active network.
 */
package com.zalletia.hobay.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalletia.hobay.App;

public class NetworkUtils {

    /**
     * Answers from the active network alone, so having no active network or a missing connectivity
     * service both count as offline rather than failing.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * isAvailable and isConnected both return exactly what isNetworkAvailable returns.
     */
    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    public static boolean isConnected() {
        return isNetworkAvailable();
    }
}

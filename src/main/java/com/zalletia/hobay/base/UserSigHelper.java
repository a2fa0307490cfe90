/*
 * Reacts to a new IM user signature: once the server has handed out a fresh signature (and it has
 * been saved), the IM session is brought in line again if the IM SDK is running.
 */
package com.zalletia.hobay.base;

public class UserSigHelper {

    private UserSigHelper() {
    }

    public static void onUserSigUpdated() {
        if (AppUtils.isImInitialized()) {
            AppUtils.onImInitialized();
        }
    }
}

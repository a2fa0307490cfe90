/*
 * Login gate for actions that need a signed-in user: each check answers whether someone is logged
 * in and, when nobody is, opens the login page (through the Kotlin Context.checkLogin). The seller
 * id that product pages pass does not change the answer.
 */
package com.zalletia.hobay.utils;

import android.content.Context;

public final class LoginUtils {

    private LoginUtils() {
    }

    public static boolean checkLogin(Context context) {
        return ViewExtKt.checkLogin(context);
    }

    public static boolean canToLogin(Context context) {
        return checkLogin(context);
    }

    public static boolean canToLogin(Context context, Long sellerId) {
        return checkLogin(context);
    }
}

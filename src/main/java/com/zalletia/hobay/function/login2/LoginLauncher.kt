/*
 * Opens the Flutter login page through FlutterBoostActKT, using the route from FlutterConstant.
 */
package com.zalletia.hobay.function.login2

import android.content.Context
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant

class LoginLauncher {
    companion object {
        /**
         * Lets Java call LoginLauncher.start(context) directly.
         */
        @JvmStatic
        @JvmOverloads
        fun start(act: Context, bindUserId: Long? = null, secondRegister: Boolean = false) {
            FlutterBoostActKT.start(act, FlutterConstant.instance.ROUTE_LOGIN)
        }
    }
}

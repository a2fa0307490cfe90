/*
 * Takes the method calls that the Flutter pages send on the app's own channel
 * (FlutterConstant.CALLBACK_CHANNEL_NAME, opened by FlutterChannelPlugin) and answers them:
 * - loginSuccess (the login reply as a map or JSON text): keeps the token and the logged-in state
 *   and hands the reply to LoginResponseHandler; a reply without token or user is refused and goes
 *   to LoginErrorHandler instead;
 * - loginError (the message): LoginErrorHandler;
 * - flutterCall ({routePath} or the path itself): hands the path to FlutterConstant.flutterCall,
 *   e.g. "login" or "register" when a login page finished;
 * - getToken: the stored token; getLocation: the last AMap fix as a map (null before any fix).
 * Any other method answers notImplemented.
 */
package com.zalletia.hobay.flutter

import android.text.TextUtils
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.utils.UserPrefs
import com.google.gson.Gson
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterMethodCallHandler : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_LOGIN_SUCCESS -> {
                if (saveLogin(toLoginResponse(call.arguments))) {
                    result.success(true)
                } else {
                    result.error(METHOD_LOGIN_SUCCESS, LOGIN_REFUSED, null)
                }
            }
            METHOD_LOGIN_ERROR -> {
                LoginErrorHandler.onError(call.arguments?.toString())
                result.success(null)
            }
            METHOD_FLUTTER_CALL -> {
                val args = call.arguments
                val path = if (args is Map<*, *>) args[FlutterConstant.ROUTE_PATH]?.toString() else args?.toString()
                FlutterConstant.flutterCall(path)
                result.success(null)
            }
            METHOD_GET_TOKEN -> result.success(UserPrefs.getInstance().token)
            METHOD_GET_LOCATION -> {
                val location = FlutterConstant.mapLocation
                if (location == null) {
                    result.success(null)
                } else {
                    result.success(hashMapOf<String, Any?>(
                            "latitude" to location.latitude,
                            "longitude" to location.longitude,
                            "province" to location.province,
                            "city" to location.city,
                            "district" to location.district,
                            "address" to location.address))
                }
            }
            else -> result.notImplemented()
        }
    }

    companion object {
        const val METHOD_LOGIN_SUCCESS = "loginSuccess"
        const val METHOD_LOGIN_ERROR = "loginError"
        const val METHOD_FLUTTER_CALL = "flutterCall"
        const val METHOD_GET_TOKEN = "getToken"
        const val METHOD_GET_LOCATION = "getLocation"

        private const val LOGIN_REFUSED = "登录失败，请重试"

        private val gson = Gson()

        /** The login reply from a map (as the channel decodes it) or from JSON text; null otherwise. */
        @JvmStatic
        fun toLoginResponse(arguments: Any?): RspLoginResponse? {
            return try {
                when (arguments) {
                    is String -> gson.fromJson(arguments, RspLoginResponse::class.java)
                    is Map<*, *> -> gson.fromJson(gson.toJsonTree(arguments), RspLoginResponse::class.java)
                    else -> null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Keeps a login reply: the token and the logged-in state (which the login gate reads), then
         * the user through LoginResponseHandler. A reply without a token or a user is no login: it
         * goes to LoginErrorHandler and false comes back.
         */
        @JvmStatic
        fun saveLogin(response: RspLoginResponse?): Boolean {
            val token = response?.token
            if (response == null || TextUtils.isEmpty(token) || response.user == null) {
                LoginErrorHandler.onError(LOGIN_REFUSED)
                return false
            }
            val prefs = UserPrefs.getInstance()
            prefs.saveString(UserPrefs.KEY_TOKEN, token)
            prefs.saveString(UserPrefs.KEY_LOGIN_STATUS, token)
            LoginResponseHandler.onSuccess(response)
            return true
        }
    }
}

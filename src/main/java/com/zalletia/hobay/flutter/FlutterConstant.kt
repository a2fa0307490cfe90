/*
 * Shared route names and the channel name for the Flutter bridge, plus process-wide bridge state.
 * Incoming route paths go to flutterCall, which hands them to the listener that registerCall last
 * set, and drops them once unregisterCall clears it. Outgoing messages go through invokeMethod,
 * which the two notification helpers wrap with fixed method names.
 */
package com.zalletia.hobay.flutter

import com.amap.api.location.AMapLocation
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.PluginRegistry
import android.os.Looper

object FlutterConstant {

    @JvmField
    val instance = this

    val ROUTE_PATH = "routePath"
    val CONTAINER_PARAMS = "params"

    val SWAP_OFFER = "/swap_offer"
    val SWAP = "/swap_main"
    val SWAP_SURE = "/swap_sure"
    val SWAP_HELP = "/swap_help"
    val SWAP_PAY = "/swap_pay"
    val SWAP_ORDER = "/swap_order"

    val ROUTE_LOGIN = "/login_entrance"

    /** 报价单详情 */
    fun getQuoteRoute() = "/quote_detail"

    /** 清点及查看库存 */
    val STORAGE_CHECK = "/storage_check"

    val MY_USERS = "/my_users"

    val MY_INCOME = "/my_income"

    val MY_PARTNER = "/my_partner"

    val RECEIVE_ADDRESS = "/receive_address" //收货地址

    val RETURN_ADDRESS = "/return_address" //退货地址

    val NEW_RECEIVE_ADDRESS = "/new_receive_address" //收货地址

    val NEW_RETURN_ADDRESS = "/new_return_address" //退货地址

    /**
     * Uses the class's canonical name as a one-time marker. The first call finds no plugin under
     * that key, claims a registrar for it and returns false. Any later call on the same registry
     * finds the key and returns true.
     */
    fun alreadyRegisteredWith(registry: PluginRegistry): Boolean {
        val key = FlutterConstant::class.java.canonicalName
        if (registry.hasPlugin(key)) {
            return true
        }
        registry.registrarFor(key)
        return false
    }

    /** 页面路由跳转*/
    fun flutterCall(routePath: String?) {
        registerSuccess?.onResult(routePath)
    }

    /** 设置register监听*/
    fun registerCall(callback: FlutterCallbacks.StringCallback?) {
        registerSuccess = callback
    }

    /** 解除register监听*/
    fun unregisterCall() {
        registerSuccess = null
    }

    /** 全局接收路由信息 */
    private var registerSuccess: FlutterCallbacks.StringCallback? = null

    val CALLBACK_CHANNEL_NAME = "com.zalletia.hobay/native_flutter"

    var exitApp = false

    var mapLocation: AMapLocation? = null  // 最新的地位置

    /** MethodChannel 通信 */
    var methodChannel: MethodChannel? = null

    fun invokeMethod(method: String, arguments: Any? = null, callback: MethodChannel.Result? = null): Boolean {
        // Off the main thread nothing is sent and false comes back. On the main thread the result
        // is true only when a channel was set, so false can also mean there is no channel.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            print("invokeMethod  该线程不是主线程")
            return false
        }
        methodChannel?.invokeMethod(method, arguments, callback)
        return methodChannel != null
    }

    // 发送消息通知flutter
    fun invokeMethodNotification(arguments: Any? = null, callback: MethodChannel.Result? = null) {
        invokeMethod("nativeToFlutterNotification", arguments, callback)
    }

    // 发送消息通知flutter
    fun invokeMethodClusterNotification(arguments: Any? = null, callback: MethodChannel.Result? = null) {
        invokeMethod("nativeToFlutterClusterNotification", arguments, callback)
    }
}

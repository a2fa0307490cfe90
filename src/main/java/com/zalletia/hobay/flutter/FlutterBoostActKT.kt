/*
 * Hosts Flutter pages through FlutterBoost. The static start call checks the route, picks the host
 * class (the login route gets FlutterLoginActKT) and launches a new-engine intent. The activity
 * passes activity results on to UMShareAPI and cancels its toast when stopped. It releases the
 * share API when destroyed.
 */
package com.zalletia.hobay.flutter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.zalletia.hobay.App
import com.zalletia.hobay.base.view.IOnShowToast
import com.zalletia.hobay.base.view.ShowToast
import com.zalletia.hobay.utils.RapidClickGuard
import com.idlefish.flutterboost.containers.BoostFlutterActivity
import com.umeng.socialize.UMShareAPI

/**
 * Flutter 页面容器
 */
open class FlutterBoostActKT : BoostFlutterActivity(), IOnShowToast {

    private val toastHelper = ShowToast()

    companion object{
        @JvmStatic
        fun start(act: Context, route: String?, map: HashMap<*, *>? = null) {
            // Returns without doing anything when the route is null or empty, when a forced update
            // is pending, or when the rapid-click guard reports a repeat tap.
            if (route.isNullOrEmpty() || App.getInstance().forceUpdate || RapidClickGuard.getInstance().isRapidSubmit()) {
                return
            }
            val clazz: Class<out BoostFlutterActivity>
            //判断是否为登录
            clazz = when {
                TextUtils.equals(route, FlutterConstant.instance.ROUTE_LOGIN) -> FlutterLoginActKT::class.java
                else -> FlutterBoostActKT::class.java
            }
            // A null map becomes an empty parameter map, so the Flutter page always gets params.
            val intent = BoostFlutterActivity.NewEngineIntentBuilder(clazz)
                    .url(route)
                    .params(map ?: emptyMap<Any, Any>())
                    .backgroundMode(BoostFlutterActivity.BackgroundMode.opaque)
                    .build(act)
            //如果当前页面栈为空，需要添加此标志位
            val app = App.getInstance()
            if (app.getActivities().isEmpty() || act !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // An Activity context launches for a result with request code 0. Any other context
            // falls back to a plain startActivity.
            if (act is Activity) {
                act.startActivityForResult(intent, 0)
            } else {
                act.startActivity(intent)
            }
        }

        /** The same as start. */
        @JvmStatic
        fun open(act: Context, route: String?, map: HashMap<*, *>? = null) {
            start(act, route, map)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets UMShareAPI finish share or login flows that return through
        // this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        super.onStop()
        toastHelper.cancel(this)
    }

    override fun onDestroy() {
        // The share API is released before the base activity is torn down.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun toast(text: String?) {
        toastHelper.show(text, this)
    }

}

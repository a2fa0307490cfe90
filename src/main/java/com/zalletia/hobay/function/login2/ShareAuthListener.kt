/*
 * Relays Umeng third-party authorization events to an IOnUmCallBack. Progress is shown on start,
 * and a successful result with a unionid goes to the QQ or WeChat login. Cancel and error show a
 * toast and hide the progress. The callback is held weakly, so each event first checks that it is
 * still reachable and skips the UI call if not.
 */
package com.zalletia.hobay.function.login2

import android.text.TextUtils
import com.orhanobut.logger.Logger
import com.zalletia.hobay.utils.ToastUtils
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA
import java.lang.ref.WeakReference

class ShareAuthListener(callBack: IOnUmCallBack) : UMAuthListener {

    /**
     * A weak reference, so this listener does not keep the screen behind the callback alive.
     */
    private val callbackRef: WeakReference<IOnUmCallBack> = WeakReference(callBack)

    override fun onStart(platform: SHARE_MEDIA?) {
        callbackRef.get()?.showProgress("正在登录...")
    }

    override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
        callbackRef.get()?.let {
            //            授权成功的回调
            if (data != null && platform != null) {
                val unionId = data.get("unionid")
                // A missing or empty unionid stops the flow with a toast, and no login call is
                // made.
                if (TextUtils.isEmpty(unionId) || unionId == null) {
                    ToastUtils.showToast("授权失败, 请重试")
                    it.hideProgress()
                    return@let
                }

                // Only QQ and WEIXIN map to a login call. Any other platform is just logged.
                when (platform) {
                    SHARE_MEDIA.QQ -> {
                        it.loginByQq(unionId)
                    }
                    SHARE_MEDIA.WEIXIN -> {
                        it.loginByWeChat(unionId)
                    }
                    else -> {
                        Logger.d("error : platform not support, platform : $platform")
                    }
                }
            } else {
                ToastUtils.showToast("授权失败, 请重试")
                it.hideProgress()
            }
        }
    }

    override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
        // This toast is shown even when the callback has already been collected.
        ToastUtils.showToast("取消授权")
        callbackRef.get()?.let {
            it.hideProgress()
        }
    }

    override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
        // Only an error message containing this not-installed text gets a per-platform hint. A
        // null platform falls back to the generic toast.
        if (t?.message?.contains("没有安装应用") == true) {
            platform?.let {
                when (it) {
                    SHARE_MEDIA.WEIXIN -> {
                        ToastUtils.showToast("您还未安装微信，请使用其他方式登录")
                    }
                    SHARE_MEDIA.QQ -> {
                        ToastUtils.showToast("您还未安装QQ，请使用其他方式登录")
                    }
                    else -> {
                        ToastUtils.showToast("授权失败, 请重试")
                    }
                }
            } ?: ToastUtils.showToast("授权失败, 请重试")

        } else {
            ToastUtils.showToast("授权失败, 请重试")
        }

        t?.printStackTrace()
        callbackRef.get()?.let {
            it.hideProgress()
        }
    }
}

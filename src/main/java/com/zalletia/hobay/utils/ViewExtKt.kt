/*
 * Kotlin extensions and top-level helpers shared by views and presenters. They convert dp and sp
 * through DisplayUtils, toggle visibility, and format percentages and rounded numbers. They also
 * inflate an empty-state view, gate actions on login, and set a flag on ViewFlipper by reflection.
 * The logistics lookup hands its result to jumpWeb, which opens the web view screen only while the
 * view still has an activity.
 */
@file:JvmName("ViewExtKt")

package com.zalletia.hobay.utils

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.annotation.StringRes
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.function.login2.LoginLauncher
import com.zalletia.hobay.function.webview.WebViewActKT
import java.lang.reflect.Field
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat

//region 单位转换
/**
 * dp
 */
val Int.dp: Int get() = DisplayUtils.dpToPx(toFloat()).toInt()

/**
 * sp
 */
val Int.sp: Int get() = DisplayUtils.spToPx(toFloat()).toInt()

/**
 * dp(float)
 */
val Float.dp: Float get() = DisplayUtils.dpToPx(this)
//endregion

fun setGone(gone: Boolean, vararg views: View) {
    // Visibility is written only when it differs from the target, so views already in that state
    // are left untouched.
    views.forEach {
        if (gone) {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        } else {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }
}

fun setInVisible(inVisible: Boolean, vararg views: View) {
    views.forEach {
        if (inVisible) {
            if (it.visibility != View.INVISIBLE) {
                it.visibility = View.INVISIBLE
            }
        } else {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }
}

/**
 * 百分比
 */
fun Float.toPercent(digits: Int): String {
    // The percent instance multiplies by 100, and digits sets the minimum fraction digits, so
    // 0.1234f with 2 gives "12.34%" in a locale that uses a dot.
    val percentFormat = NumberFormat.getPercentInstance().apply {
        minimumFractionDigits = digits
    }
    return percentFormat.format(this)
}

fun Double.toPercent(digits: Int): String {
    val percentFormat = NumberFormat.getPercentInstance().apply {
        minimumFractionDigits = digits
    }
    return percentFormat.format(this)
}

/**
 * 根据指定的小数位，取整
 */
fun Float.format(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): Float {
    // BigDecimal takes the exact binary value, so halves that binary cannot hold exactly may round
    // down: 1.005f is stored slightly under 1.005 and formats to 1.0 at scale 2.
    var b = BigDecimal(toDouble())
    b = b.setScale(scale, roundingMode)
    return b.toFloat()
}

fun Double.format(scale: Int, roundingMode: RoundingMode = RoundingMode.HALF_UP): BigDecimal {
    val b = BigDecimal(this)
    return b.setScale(scale, roundingMode)
}

/**
 * 空视图，显示文字信息
 */
fun setEmptyView(baseActivity: BaseActivity, note: String): View {
    // The lazy value is read at once on return, so every call inflates a new empty layout with
    // note as its text.
    val emptyView by lazy {
        View.inflate(baseActivity, R.layout.empty, null).apply {
            findViewById<TextView>(R.id.tv_empty_desc).text = note
        }
    }
    return emptyView
}

/**
 * 检查登录状态
 */
fun Context.checkLogin(): Boolean {
    // Returns the login state, and when logged out it also launches the login screen as a side
    // effect.
    return UserInfoUtils.getInstance().isLoggedIn().also {
        if (!it) LoginLauncher.start(this)
    }
}


/**
 * 通过反射把 ViewFlipper 的 mUserPresent 置为 true，字段缓存在 tag 中
 */
fun ViewFlipper.setUserPresent() {
    try {
        // The Field found by reflection is cached in the view's tag, so the class-hierarchy walk
        // runs once per flipper.
        var mUserPresentField = getTag(R.id.vf_field)
        if (mUserPresentField == null) {
            // Searching upward from the runtime class lets subclasses of ViewFlipper reach the
            // field declared on ViewFlipper itself.
            mUserPresentField = getFieldClass("ViewFlipper", javaClass as Class<in Any>)?.getDeclaredField("mUserPresent")
            setTag(R.id.vf_field, mUserPresentField)
        }

        mUserPresentField?.let {
            if (it is Field) {
                it.isAccessible = true
                it.set(this, true)
            }
        }

    } catch (e: Exception) {
        // Any reflection failure is printed and swallowed, leaving the flipper unchanged.
        print(e)
    }
}

/**
 * Climbs superclasses until one's simple name equals name, and returns null once past the root of
 * the hierarchy.
 */
fun getFieldClass(name: String, clazz: Class<in Any>?): Class<in Any>? {
    if (clazz == null) return null
    return when (TextUtils.equals(name, clazz.simpleName)) {
        true -> clazz
        else -> getFieldClass(name, clazz.superclass)
    }
}

/**
 * 用消息根据订单id，查询物流链接
 */
fun RxPresenterKT<out BaseActions>.queryLogisticsUrl(orderId: Long) {
    // On success the returned URL goes straight to jumpWeb on the presenter's view.
    newNetDeal(getThirdNetApiService().getLogisticsUrl(orderId), RequestConfig(object : BasePresenter.DataListener<String> {
        override fun onSuccess(t: String?) {
            mView.jumpWeb(t)
        }
    }, true))
}


/**
 * 跳转网页
 */
fun BaseActions.jumpWeb(url: String?) {
    // Nothing opens when there is no activity or the URL is null or empty.
    if (activity2 != null && url != null && url.isNotEmpty()) {
        WebViewActKT.start(activity2, url, activity2.getString(R.string.message_delivery))
    }
}

/**
 * 获取字符串资源
 */
fun getStringRes(@StringRes id: Int): String = App.getsInstance().getString(id)

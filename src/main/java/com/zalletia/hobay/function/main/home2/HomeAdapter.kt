/*
 * Base adapter for the home screen's vlayout sections. Each instance reports one fixed view type,
 * holds the latest Home2Bean, and builds two-line styled labels. setCallBackAdapter must be called
 * before baseActivity is used, because callback is lateinit. setHomeBean stores the bean, lets
 * the subclass refresh from it, then redraws every row.
 */
package com.zalletia.hobay.function.main.home2

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.DelegateAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BViewHolder
import com.zalletia.hobay.data.source.NumStrInfo

import java.util.Locale

abstract class HomeAdapter(val viewType: Int) : DelegateAdapter.Adapter<BViewHolder>() {

    protected lateinit var callback: Home2Contract.AdapterCallBack
    protected var bean: Home2Bean? = null
    protected val clickHelper = HomeTypeClickHelper()

    /**
     * Every position returns the constructor's viewType, so a section renders a single layout.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    val homeBean: Home2Bean? get() = bean

    protected val baseActivity: BaseActivity
        get() = callback.getBaseActivity()

    open fun hidden(isHidden: Boolean) {}

    open fun onDestroy() {}

    fun setCallBackAdapter(back: Home2Contract.AdapterCallBack) {
        callback = back
    }

    /**
     * bean is set before refresh and notifyDataSetChanged runs last, so rebinding sees the
     * refreshed state.
     */
    fun setHomeBean(bean: Home2Bean) {
        this.bean = bean
        refresh(bean)
        notifyDataSetChanged()
    }

    protected open fun refresh(bean: Home2Bean) {}

    fun dealText(info: NumStrInfo, title: String): SpannableString {
        return dealText(info, title, false)
    }

    /**
     * With no unit and no price flag, the number is truncated to an integer: 12.7 becomes "12".
     * Otherwise it gets two decimals plus the unit: 12.7 with unit "w" gives "12.70w".
     */
    fun dealText(info: NumStrInfo, title: String, isPrice: Boolean = false): SpannableString {
        val numStr = when {
            TextUtils.isEmpty(info.unit) && !isPrice -> info.num.toInt().toString()
            else -> String.format(Locale.CHINA, "%.2f%s", info.num, info.unit)
        }
        return dealText(numStr, title)
    }

    /**
     * The result reads s, a newline, then title. s is red at 15dp; everything from the newline to
     * the end is gray at 13dp.
     */
    fun dealText(s: String, title: String): SpannableString {
        val sb = StringBuilder()
        sb.append(s).append("\n").append(title)
        val spannableStr = SpannableString(sb.toString())
        spannableStr.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(App.getInstance(), R.color.hobay_red)
                ), 0,
                s.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStr.setSpan(AbsoluteSizeSpan(15, true), 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableStr.setSpan(
                ForegroundColorSpan(
                        ContextCompat.getColor(App.getInstance(), R.color.login_gray)
                ), s.length,
                sb.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStr.setSpan(
                AbsoluteSizeSpan(13, true),
                s.length,
                sb.toString().length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return spannableStr
    }

    /**
     * @return 返回真实是否被更新了
     */
    fun updateTag(view: View, value: Any?): Boolean {
        // Compares with equals. The tag is overwritten either way, so an untagged view reports a
        // change for any non-null value.
        val anyChange = view.tag != value
        view.tag = value
        return anyChange
    }
}

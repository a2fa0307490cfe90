/*
 * Base for the sections of the "me" screen: a subclass supplies its root view through getBaseView,
 * and every lookup, text update and click registration here goes through findViewById on that
 * root. The subclass itself is the click listener that setClicks registers, so its onClick receives
 * those taps. The setDataShow overloads render a number above a caption as one two-line text with
 * two sizes and colors.
 */
package com.zalletia.hobay.function.main.me2.item

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DisplayUtils
import java.util.Locale

abstract class BaseMeView : View.OnClickListener {
    abstract fun getBaseView(): View

    fun <T : View> getView(@IdRes resId: Int): T {
        return getBaseView().findViewById<T>(resId)
    }

    fun setText4(text: CharSequence?, @IdRes resId: Int) {
        getView<TextView>(resId).text = text

    }

    fun click(@IdRes resId: Int, listener: View.OnClickListener) {
        getView<View>(resId).setOnClickListener(listener)
    }

    /**
     * Registers this instance for every id, so the subclass's onClick gets all these taps and
     * tells them apart by view id.
     */
    fun setClicks(@IdRes vararg ids: Int) {
        for (id in ids)
            getView<View>(id).setOnClickListener(this)
    }

    /**
     * Clears the click listeners of these ids; an id missing from the layout is skipped.
     */
    fun removeClicks(@IdRes vararg ids: Int) {
        for (id in ids)
            getBaseView().findViewById<View>(id)?.setOnClickListener(null)
    }

    open fun onDestroy() {
    }

    fun setElevation(@IdRes vararg ids: Int) {

    }

    protected fun setIntDataShow(number: Int, desc: String, tv: TextView) {
        setSpannedText(String.format("%d\n%s", number, desc), tv)
    }

    /**
     * A three-argument call resolves to this overload rather than the next one, because Kotlin
     * prefers the candidate that needs no default value; both give the default number color.
     */
    protected fun setDataShow(number: Double, desc: String, tv: TextView) {
        setSpannedText(String.format(Locale.CHINA, "%.2f\n%s", number, desc), tv)
    }

    protected fun setDataShow(number: Double, desc: String, tv: TextView, isRed: Boolean = false) {
        setSpannedText(String.format(Locale.CHINA, "%.2f\n%s", number, desc), tv, if (isRed) R.color.hobay_red else R.color.register_et_textcolror)

    }

    /**
     * Splits at the line break: characters before it (the number) get 17sp and colorId, and the
     * rest, including the break and the caption, get 11sp and gray. For "12.50\n可用易贝" the split
     * index is 5, so 0..5 is large and 5..10 is small.
     */
    private fun setSpannedText(text: String, view: TextView, @ColorRes colorId: Int = R.color.register_et_textcolror) {
        val list = text.split("\n")
        val spannableString = SpannableString(text)
        var temp = list[0].length // 0~temp为第一个字符串的长度
        spannableString.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(17f).toInt()), 0, temp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), colorId)), 0, temp, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(AbsoluteSizeSpan(DisplayUtils.spToPx(11f).toInt()), temp, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.getInstance(), R.color.login_gray)), temp, text.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        view.text = spannableString
        // A multiplier of 1.2 with no extra spacing widens the gap between the number line and the
        // caption line.
        view.setLineSpacing(0f, 1.2f)
    }
}

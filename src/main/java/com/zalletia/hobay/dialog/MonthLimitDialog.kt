/*
 * Dialog around a content view the caller inflated (the monthly limit form), with a cancel and a
 * confirm button under it. Confirm only calls the listener, which decides whether to dismiss;
 * cancel dismisses. The same content view may be handed to a new dialog each time: it is taken out
 * of its previous parent first.
 */
package com.zalletia.hobay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.utils.DisplayUtils

class MonthLimitDialog(context: Context, contentView: View) : Dialog(context) {

    private var confirmListener: ((View) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        (contentView.parent as? ViewGroup)?.removeView(contentView)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(contentView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(button(context, "取消", "#999999") { dismiss() }, LinearLayout.LayoutParams(0, dp(48), 1f))
        buttons.addView(button(context, "确定", "#F23030") { v -> confirmListener?.invoke(v) }, LinearLayout.LayoutParams(0, dp(48), 1f))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((DisplayUtils.getDisplayMetrics2().widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setOnConfirmClick(listener: (View) -> Unit) {
        confirmListener = listener
    }

    private fun dp(value: Int) = DisplayUtils.dpToPx(value.toFloat()).toInt()

    private fun button(context: Context, text: String, color: String, onClick: (View) -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor(color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setOnClickListener { onClick(it) }
    }
}

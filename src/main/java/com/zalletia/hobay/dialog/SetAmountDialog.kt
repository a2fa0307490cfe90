/*
 * Picks a whole percentage from 0 to 100 with a number wheel. selectAmount preselects a value
 * (clamped to the range); confirm hands the chosen value to the listener and closes the dialog,
 * cancel just closes it.
 */
package com.zalletia.hobay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.zalletia.hobay.utils.DisplayUtils

/**
 * Builds the title, the NumberPicker and the button row in code. The picker itself holds the
 * value: selectAmount writes picker.value, and confirm reads it back. With wrapSelectorWheel off,
 * scrolling stops at 0 and at 100 instead of wrapping around. Listeners are optional: without one,
 * confirm just closes the dialog.
 */
class SetAmountDialog(context: Context) : Dialog(context) {

    private val picker = NumberPicker(context).apply {
        minValue = 0
        maxValue = 100
        wrapSelectorWheel = false
        // Keeps the picker's inner edit field from taking focus, so no keyboard opens and the
        // value changes only by scrolling.
        descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        // Formats only the display: 35 shows as "35%", while picker.value stays 35.
        setFormatter { "$it%" }
    }

    private var confirmListener: ((Int) -> Unit)? = null

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        root.addView(TextView(context).apply {
            text = "设置比例"
            gravity = Gravity.CENTER
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)))
        root.addView(picker, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(button(context, "取消", "#999999") { dismiss() }, LinearLayout.LayoutParams(0, dp(48), 1f))
        buttons.addView(button(context, "确定", "#F23030") {
            // The listener runs before dismiss, while the dialog is still showing; a null listener
            // is skipped and the dialog still closes.
            confirmListener?.invoke(picker.value)
            dismiss()
        }, LinearLayout.LayoutParams(0, dp(48), 1f))
        root.addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // For example, a screen 1080 px wide gives a dialog 864 px wide.
        window?.setLayout((DisplayUtils.getDisplayMetrics2().widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun selectAmount(amount: Int) {
        // Out-of-range values are clamped to the nearest end: 150 becomes 100 and -5 becomes 0.
        picker.value = amount.coerceIn(picker.minValue, picker.maxValue)
    }

    fun setOnConfirmClick(listener: (Int) -> Unit) {
        confirmListener = listener
    }

    private fun dp(value: Int) = DisplayUtils.dpToPx(value.toFloat()).toInt()

    private fun button(context: Context, text: String, color: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor(color))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setOnClickListener { onClick() }
    }
}

/*
 * Dialog for the note of a transfer: a text box (at most 20 characters) with cancel and confirm.
 * Confirm hands the trimmed text, possibly empty, to the listener set with setOnConfirm and closes
 * the dialog.
 */
package com.zalletia.hobay.function.chat2.transfer

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.view.Gravity
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.utils.getDp

class NoteInputDialog(context: Context) : Dialog(context) {

    /**
     * Until setOnConfirm is called, confirm only closes the dialog.
     */
    private var onConfirm: ((String) -> Unit)? = null

    private val etNote = EditText(context).apply {
        hint = "添加转账说明"
        textSize = 15f
        // LengthFilter counts UTF-16 chars, so typed or pasted text stops at 20 of them.
        filters = arrayOf(InputFilter.LengthFilter(20))
        setSingleLine(true)
    }

    init {
        val padding = getDp(15)
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Zero width with weight 1 makes the two buttons equal halves of the row, each 44dp
            // high.
            addView(button(context, "取消", "#999999") { dismiss() }, LinearLayout.LayoutParams(0, getDp(44), 1f))
            addView(button(context, "确定", "#E8380D") {
                // The listener runs before dismiss, with surrounding spaces trimmed: "  hi " gives
                // "hi", and a box holding only spaces gives "".
                onConfirm?.invoke(etNote.text?.toString()?.trim() ?: "")
                dismiss()
            }, LinearLayout.LayoutParams(0, getDp(44), 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            // No bottom padding, so the button row sits on the dialog's lower edge.
            setPadding(padding, padding, padding, 0)
            minimumWidth = getDp(280)
            addView(TextView(context).apply {
                text = "转账说明"
                textSize = 16f
                setTextColor(Color.parseColor("#333333"))
                gravity = Gravity.CENTER
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(etNote, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = padding
            })
            addView(buttons, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        })
    }

    /**
     * Returns the dialog so that setting the listener and calling show can be chained.
     */
    fun setOnConfirm(listener: (String) -> Unit): NoteInputDialog {
        onConfirm = listener
        return this
    }

    /**
     * Color.parseColor throws on a malformed string, so the colors passed in must be "#RRGGBB" or
     * another form it accepts.
     */
    private fun button(context: Context, label: String, color: String, click: () -> Unit) = TextView(context).apply {
        text = label
        textSize = 15f
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor(color))
        setOnClickListener { click() }
    }
}

/*
 * The dialog the credit header's "open" button shows: it explains the three steps that lead to
 * barter credit (personal certification, company certification, publishing products) on a step
 * indicator. The go-finish button hands over to onGoFinishCick, which the credit tab sets; the
 * dialog stays open while the tab runs its checks and closes it itself. The close icon dismisses.
 */
package com.zalletia.hobay.function.credit2.header.guide

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.zalletia.hobay.R
import com.zalletia.hobay.function.credit2.header.CustomProgressView

class GuideDialog(context: Context) : Dialog(context) {

    /** Run on every tap of the go-finish button; nothing happens while it is null. */
    var onGoFinishCick: (() -> Unit)? = null

    init {
        setContentView(R.layout.credit_dialog_guide)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<CustomProgressView>(R.id.step_view).apply {
            setTextContent(arrayOf("个人认证", "企业认证", "发布商品"))
            // The first step is where the user starts.
            setState(1, CustomProgressView.STATE_CURRENT)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
        findViewById<View>(R.id.btn_go_finish).setOnClickListener { onGoFinishCick?.invoke() }
    }
}

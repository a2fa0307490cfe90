/*
 * Shows a bottom-anchored signing dialog sized from the screen width, and passes the drawn bitmap
 * to the callback set through confirm. Call confirm before tv_complete is tapped. If no callback
 * is set, the bitmap is dropped and the dialog only closes.
 */
package com.zalletia.hobay.function.me.partner.high.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.dialog_sign.*

class SignDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    private var confirmCallback: ((Bitmap) -> Unit)? = null // 确认回调

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            val metrics = DisplayUtils.getDisplayMetrics2()
            decorView.setPadding(0, 0, 0, 0)
            attributes.run {
                width = metrics.widthPixels
                // The height is one and a half times the screen width, so a 1080 px wide screen
                // gives a 1620 px tall dialog.
                height = metrics.widthPixels * 15 / 10
                gravity = Gravity.BOTTOM
            }
            // Assigning the attributes back is what makes the window apply the new width, height
            // and gravity.
            attributes = attributes
        }
        setContentView(R.layout.dialog_sign)

        iv_delete.setOnClickListener {
            dismiss()
        }
        tv_again.setOnClickListener {
            snv.clear()
            tv_tip.visibility = View.VISIBLE
        }
        snv.setClearListener {
            setGone(!it, tv_tip)
        }
        tv_complete.setOnClickListener {
            val sign = snv.createSignBitmap()
            // A null bitmap counts as no signature, so the dialog stays open and shows a toast.
            if (sign == null) {
                ToastUtils.showToast("请签名")
            } else {
                confirmCallback?.invoke(sign)
                dismiss()
            }
        }
    }

    fun confirm(confirm: (Bitmap) -> Unit) {
        this.confirmCallback = confirm
    }
}

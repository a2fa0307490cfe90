/*
 * Shows a full-width dialog pinned to the bottom of the screen where the user enters or edits
 * invoice details in an InvoiceInfoView. setData and setClick must be called before the dialog is
 * first shown, because onCreate reads invoiceInfo only once, when it fills the view. Confirm hands
 * the stored invoice to the view's save, which returns a ReqInvoiceInfo to the confirm callback
 * before the dialog closes.
 */
package com.zalletia.hobay.dialog.invoice

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.function.me.accountsetting.invoice.info.InvoiceInfoView

/**
 * 新增或编辑发票
 */
class InvoiceDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    private var invoiceInfo: ReqInvoiceInfo? = null
    private var cancelCallback: (() -> Unit)? = null
    private var confirmCallback: ((ReqInvoiceInfo) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            true.apply {
                val lp = it.attributes
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                it.attributes = lp
            }
        }
        setContentView(R.layout.dialog_invoice)
        // Touching outside does not close the dialog, so the buttons are the intended way out.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            cancelCallback?.invoke()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // Dismissal happens only inside save's callback, so the dialog stays open until save
            // delivers a result.
            findViewById<InvoiceInfoView>(R.id.invoiceView).save(invoiceInfo) {
                confirmCallback?.invoke(it)
                dismiss()
            }
        }
        // Passing null here, as after setData(null), means adding a new invoice rather than
        // editing one.
        findViewById<InvoiceInfoView>(R.id.invoiceView).show(invoiceInfo)
    }

    fun setClick(confirm: (ReqInvoiceInfo) -> Unit, cancel: () -> Unit) {
        this.confirmCallback = confirm
        this.cancelCallback = cancel
    }

    fun setData(bean: ReqInvoiceInfo?) {
        this.invoiceInfo = bean
    }

}

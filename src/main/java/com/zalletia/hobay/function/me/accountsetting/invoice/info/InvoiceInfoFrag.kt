/*
 * Shows and edits the user's invoice details. On view setup it asks the presenter to load the
 * saved invoice and renders the result in invoiceView. On save it passes the presenter's loaded
 * request to invoiceView, which hands the edited request back for the presenter to upload. A
 * successful upload closes the screen.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_invoice_info.*

class InvoiceInfoFrag : BaseFragment(), InvoiceInfoContact.View {

    val presenter = InvoiceInfoPresenter()

    override fun bindRxPresenter(): InvoiceInfoPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_invoice_info
    }

    override fun configViews() {
        presenter.queryUserInvoice()

        tv_save.setOnClickListener {
            if (FastClickUtils.getInstance().isRapidClick()) return@setOnClickListener
            // presenter.req stays null until the load succeeds, so a save before then passes null
            // to invoiceView.save.
            invoiceView.save(presenter.req) {
                presenter.saveOrUpdateUserInvoice(it)
            }
        }
    }

    override fun saveOrUpdateUserInvoiceSuccess() {
        ToastUtils.showToast("保存发票信息成功")
        finishActivity()
    }

    override fun queryUserInvoiceSuccess(req: ReqInvoiceInfo?) {
        invoiceView.show(req)
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment(act.getString(R.string.invoice_info), InvoiceInfoFrag::class.java)
        }
    }
}

/*
 * Declares the invoice-info contracts: the presenter queries and saves the user's invoice details,
 * and the view is told of each success.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo

class InvoiceInfoContact {
    interface View : IBaseView {

        fun queryUserInvoiceSuccess(req: ReqInvoiceInfo?)

        fun saveOrUpdateUserInvoiceSuccess()
    }

    interface Presenter {

        fun queryUserInvoice(isDialog: Boolean = true)

        fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo, isDialog: Boolean = true)
    }
}

/*
 * Loads and saves the user's invoice through orderModel and reports each success to the attached
 * view; the loaded result is also kept in req for the view's later save.
 */
package com.zalletia.hobay.function.me.accountsetting.invoice.info

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo

class InvoiceInfoPresenter : RxPresenter<InvoiceInfoContact.View>(), InvoiceInfoContact.Presenter {

    var req: ReqInvoiceInfo? = null

    override fun queryUserInvoice(isDialog: Boolean) {
        request(orderModel.queryUserInvoice(), object : RxPresenter.DataListener<ReqInvoiceInfo?> {
            override fun onSuccess(reqInvoiceInfo: ReqInvoiceInfo?) {
                view.queryUserInvoiceSuccess(reqInvoiceInfo)
                req = reqInvoiceInfo
            }
        }, isDialog)
    }

    /**
     * The req parameter shadows the field, so a save leaves the stored req unchanged, and the
     * response body is ignored.
     */
    override fun saveOrUpdateUserInvoice(req: ReqInvoiceInfo, isDialog: Boolean) {
        request(orderModel.saveOrUpdateUserInvoice(req), object : RxPresenter.DataListener<Any?> {
            override fun onSuccess(o: Any?) {
                view.saveOrUpdateUserInvoiceSuccess()
            }
        }, isDialog)
    }
}

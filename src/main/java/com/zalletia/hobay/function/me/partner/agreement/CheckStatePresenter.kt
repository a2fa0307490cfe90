/*
 * Makes the two partner-application requests for CheckStateFragment through the account model and
 * the shared request helper. queryApplyInfo passes the response, cast to PartnerCheckInfoRsp or
 * null, to queryApplyInfoSuccess. reapply calls reapplySuccess once the request succeeds.
 */
package com.zalletia.hobay.function.me.partner.agreement

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp

class CheckStatePresenter(v: CheckStateContract.View2) : BasePresenter<CheckStateContract.View2>(v), CheckStateContract.Presenter {
    override fun queryApplyInfo() {
        super.request(
            super.getAccountModel().queryPartnerCheckInfo(),
            object : BasePresenter.DataListener<Any?> {
                override fun onSuccess(o: Any?) {
                    view.queryApplyInfoSuccess(o as PartnerCheckInfoRsp?)
                }
            }, true)
    }

    override fun reapply() {
        super.request(
            super.getAccountModel().reapplyPartner(),
            object : BasePresenter.DataListener<Any?> {
                override fun onSuccess(o: Any?) {
                    // The response body is ignored; only the success callback matters.
                    view.reapplySuccess()
                }
            }, true)
    }
}

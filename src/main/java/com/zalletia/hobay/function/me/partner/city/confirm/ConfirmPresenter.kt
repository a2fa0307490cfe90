/*
 * Runs both confirm-screen requests through RxPresenter.request and forwards results to the view.
 * The created order is passed on even when null, so the view can report failure, while a null info
 * response is dropped.
 */
package com.zalletia.hobay.function.me.partner.city.confirm

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

class ConfirmPresenter(v: ConfirmContract.View) : RxPresenter<ConfirmContract.View>(v), ConfirmContract.Presenter {
    override fun confirm(ids: String) {
        request(accountModel.createPartnerOrder(ids), object : DataListener<BuyOrderParamsBean> {
            override fun onSuccess(t: BuyOrderParamsBean?) {
                view.confirmSuccess(t)
            }

        }, true)
    }
    override fun getInfo() {
        request(accountModel.getPartnerPriceInfo(5),object: DataListener<PartnerSubmitResp>{
            override fun onSuccess(t: PartnerSubmitResp?) {
                t?.let {
                    view.setInfo(it)
                }
            }

        }, true)
    }

}

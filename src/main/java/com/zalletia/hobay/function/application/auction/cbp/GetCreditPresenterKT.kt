/*
 * Runs the three network calls behind the credit form and hands each result to the view.
 * checkApplyCredit reports failures through checkError, while submit only reports success.
 * queryAuctionDetail passes the payload on cast to the auction detail type.
 */
package com.zalletia.hobay.function.application.auction.cbp

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.auction.GetCreditResp
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp

class GetCreditPresenterKT(v: GetCreditView) : RxPresenterKT<GetCreditView>(v) {
    fun queryAuctionDetail(auctionId: Long) {
        request(orderModel.getAuctionDetail(auctionId), object : BasePresenter.DataListener<Any?> {
            override fun onSuccess(any: Any?) {
                // The nullable cast lets a null payload through to the view as null.
                view.queryAuctionDetailSuccess(any as AuctionDetailResp?)
            }
        }, true)
    }

    fun checkApplyCredit(auctionId: Long) {
        return newNetDeal(thirdNetApiService.checkApplyCredit(auctionId), RequestConfig(object : BasePresenter.DataListener<Any?> {
            override fun onSuccess(result: Any?) {
                // Only an integer result of exactly 1 counts as already applied; a null result or
                // any other number gives false.
                view.checkSuccess((result as Int?) == 1)
            }
        }, object : BasePresenter.ErrorListener {
            override fun onError(exceptionMessage: String?) {
                view.checkError()
            }
        }, true))
    }

    fun submit(resp: GetCreditResp) {
        // The listener here takes no result, so the response body is not used.
        return newNetDeal(thirdNetApiService.getCredit(resp), RequestConfig(object : BasePresenter.SuccessListener {
            override fun onSuccess() {
                view.submitSuccess()
            }
        }, true))
    }
}

/*
 * Loads an auction's expected bidding window and posts the bidding time the seller picks in it.
 */
package com.zalletia.hobay.function.application.auction.manage.bid

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp

class BidTimePresenter : RxPresenter<BidTimePresenter.View>() {

    interface View : IBaseView {
        fun showAuction(detail: AuctionDetailResp)

        fun startSuccess()
    }

    fun loadAuction(id: Long) {
        request(orderModel.getAuctionDetail(id), DataListener<AuctionDetailResp> {
            view.showAuction(it)
        }, true)
    }

    /** startTime and endTime are epoch milliseconds. */
    fun startAuction(id: Long, startTime: Long, endTime: Long) {
        request(orderModel.startAuction(id, startTime, endTime), SuccessListener {
            view.startSuccess()
        }, true)
    }
}

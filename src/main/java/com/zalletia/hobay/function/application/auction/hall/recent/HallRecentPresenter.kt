/*
 * Fetches one auction's bids ten per page and passes each result or error to the view, marked as
 * more-loading when the page number is above one. setId must be called first, or query does
 * nothing.
 */
package com.zalletia.hobay.function.application.auction.hall.recent

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.auction.hall.AuctionHallContract

class HallRecentPresenter(v: AuctionHallContract.RecentView): RxPresenterKT<AuctionHallContract.RecentView>(v){
    private var auctionId: Long? =  null
    fun query(list: List<FiveAuctionOlBids>?, showProgress:Boolean = false) {
        auctionId?.let {
            //请求参数
            var page = 1
            if (list != null && list.isNotEmpty()) {
                // With 20 items loaded, page is 3; with 10 items it is 2; with 7 items it is 1, so
                // the method returns early because a short first page leaves nothing to load.
                page = list.size / 10 + 1
                if (page == 1) return
            }
            super.request(
                getOrderModel().getAuctionBids(it, page, 10),
                BasePresenter.DataListener { o -> view.getSuccess(o as RspSearchInfo<FiveAuctionOlBids>, page > 1) },
                BasePresenter.ErrorListener { view.getError(page > 1) },
               showProgress
            )
        }
    }

    fun setId(id: Long) {
        auctionId = id
    }
}

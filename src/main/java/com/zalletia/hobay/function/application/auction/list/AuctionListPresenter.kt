/*
 * Loads the data for an auction list screen and hands each result to a matching callback on the
 * contract view. Every method starts one request, either through the model with request(...) or
 * through the network service with subscribe(...) and a RequestConfig, and passes a listener whose
 * success branch forwards the response unchanged. Paged loads also tell the view whether the
 * result belongs to a page after the first. Methods can be called in any order, since they share
 * no state apart from the view and the base presenter's helpers.
 */
package com.zalletia.hobay.function.application.auction.list

import com.zalletia.hobay.base.presenter.BasePresenter.OnDataListener
import com.zalletia.hobay.base.presenter.BasePresenter.OnErrorListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

class AuctionListPresenter(v: AuctionListContract.View) : RxPresenterKT<AuctionListContract.View>(v) {

    /**
     * Unlike the other loaders, this one shows progress by default.
     */
    fun loadPicData(showProgress: Boolean = true) {
        request(orderModel.getAuctionBanner(), object : OnDataListener<AuctionListBannerResp> {
            override fun onSuccess(data: AuctionListBannerResp) {
                onBannerLoaded(data)
            }

            private fun onBannerLoaded(data: AuctionListBannerResp) {
                view.loadPicDataSuccess(data)
            }

        }, showProgress)
    }

    /**
     * Requests 10 items per page. The flag currentPage > 1 goes to both the success and error
     * callbacks, so the view can tell a first-page load (page 1 gives false) from a later page
     * (page 3 gives true).
     */
    fun load(currentPage: Int, showProgress: Boolean = false) {
        request(orderModel.getAuctionList(currentPage, 10), object : OnDataListener<RspSearchInfo<*>> {
            override fun onSuccess(data: RspSearchInfo<*>) {
                onInfoLoaded(data)
            }

            private fun onInfoLoaded(data: RspSearchInfo<*>) {
                view.loadNoticeAuctionSuccess(data as RspSearchInfo<AuctionListResp>, currentPage > 1)
            }
        }, OnErrorListener {
            view.loadError(currentPage > 1)
        }, showProgress)
    }

    fun loadBroadcast() {
        // The kind argument 2 is passed as it stands. There is no error listener, so a failure
        // produces no view callback from this method.
        newNetDeal(getThirdNetApiService().getHomeBroadcastByKind(2), RequestConfig(object : OnDataListener<MutableList<HomeBroadcastResp>> {
            override fun onSuccess(data: MutableList<HomeBroadcastResp>) {
                onBroadcastLoaded(data)
            }

            private fun onBroadcastLoaded(data: MutableList<HomeBroadcastResp>) {
                view.loadBroadcastSuccess(data)
            }

        }, false))
    }

    /**
     * Page size is 6 when loadHome is true and 10 otherwise. For example, loadNoticeAuction(1,
     * loadHome = true) asks for 6 items and reports false to loadSuccess.
     */
    fun loadNoticeAuction(currentPage: Int, showProgress: Boolean = false, loadHome: Boolean = false) {
        newNetDeal(getThirdNetApiService().getNoticeAuctions(currentPage, if (loadHome) 6 else 10), RequestConfig(object : OnDataListener<RspSearchInfo<AuctionListResp>> {
            override fun onSuccess(data: RspSearchInfo<AuctionListResp>) {
                onInfoLoaded(data)
            }

            private fun onInfoLoaded(data: RspSearchInfo<AuctionListResp>) {
                view.loadSuccess(data, currentPage > 1)
            }
        }, OnErrorListener {
            view.loadNoticeAuctionError(currentPage > 1)
        }, showProgress))
    }

    /**
     * There is no error listener here, so only success reaches the view.
     */
    fun queryAuctionMsg() {
        newNetDeal(getThirdNetApiService().queryAuctionMsg(), RequestConfig(object : OnDataListener<MutableList<AuctionMsgResp>> {
            override fun onSuccess(data: MutableList<AuctionMsgResp>) {
                onMsgLoaded(data)
            }

            private fun onMsgLoaded(data: MutableList<AuctionMsgResp>) {
                view.queryAuctionMsgSuccess(data)
            }
        }, false))
    }
}

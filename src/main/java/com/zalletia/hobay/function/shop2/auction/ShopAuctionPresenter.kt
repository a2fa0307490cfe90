/*
 * Loads one company's search results ten per page and hands them to the view: getDate fetches page
 * 1 to show as the first page, while getNext fetches a later page to append. The shouldGetDate
 * flag starts true, is cleared once a first page arrives and is set again when that load fails, so
 * callers can ask whether the first page still needs loading.
 */
package com.zalletia.hobay.function.shop2.auction

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

class ShopAuctionPresenter(val companyId: Long) : RxPresenter<IShopHomeAuction.View>(), IShopHomeAuction.Presenter {

    private var shouldGetDate = true

    override fun shouldGetDate(): Boolean {
        return shouldGetDate
    }

    override fun getDate(show: Boolean) {

        request(orderModel.getSearchInfo(companyId, 1, 10), object : DataListener<RspSearchInfo<AuctionListResp>> {
            override fun onSuccess(data: RspSearchInfo<AuctionListResp>?) {
                showFirstPage(data)
            }

            private fun showFirstPage(info: RspSearchInfo<AuctionListResp>?) {
                view?.getDateScs(info?.result)
                // Cleared only on success, so a failed first load makes shouldGetDate() report
                // true again.
                shouldGetDate = false
            }
        }, object : ErrorListener {
            override fun onError(error: String?) {
                view?.getDateFail()
                shouldGetDate = true
            }
        }, show)
    }

    override fun getNext(pageIndex: Int) {
        request(orderModel.getSearchInfo(companyId, pageIndex, 10), object : DataListener<RspSearchInfo<AuctionListResp>> {
            override fun onSuccess(data: RspSearchInfo<AuctionListResp>?) {
                appendPage(data)
            }

            private fun appendPage(info: RspSearchInfo<AuctionListResp>?) {
                view?.getNextScs(info?.result)
            }
        }, object : ErrorListener {
            override fun onError(error: String?) {
                view?.getNextFail()
            }
        }, false)
    }
}

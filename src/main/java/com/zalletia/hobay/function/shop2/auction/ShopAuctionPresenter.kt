/*
 * Loads one company's search results ten per page and hands them to the view: getDate fetches page
 * 1 to show as the first page, while getNext fetches a later page to append. The shouldGetDate
 * flag starts true, is cleared once a first page arrives and is set again when that load fails, so
 * callers can ask whether the first page still needs loading.
 */
package com.zalletia.hobay.function.shop2.auction

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo

class ShopAuctionPresenter(val companyId: Long) : BasePresenter<ShopAuctionView>(), ShopAuctionPresenterContract {

    private var shouldGetDate = true

    override fun shouldGetDate(): Boolean {
        return shouldGetDate
    }

    override fun getDate(show: Boolean) {

        request(orderModel.getSearchInfo(companyId, 1, 10), object : DataListener {
            override fun onSuccess(data: Any?) {
                showFirstPage(data as RspSearchInfo?)
            }

            private fun showFirstPage(info: RspSearchInfo?) {
                view?.showFirstPage(info?.result)
                // Cleared only on success, so a failed first load makes shouldGetDate() report
                // true again.
                shouldGetDate = false
            }
        }, object : ErrorListener {
            override fun onError(error: String?) {
                view?.showError()
                shouldGetDate = true
            }
        }, show)
    }

    override fun getNext(pageIndex: Int) {
        request(orderModel.getSearchInfo(companyId, pageIndex, 10), object : DataListener {
            override fun onSuccess(data: Any?) {
                appendPage(data as RspSearchInfo?)
            }

            private fun appendPage(info: RspSearchInfo?) {
                view?.appendPage(info?.result)
            }
        }, object : ErrorListener {
            override fun onError(error: String?) {
                view?.showAppendError()
            }
        }, false)
    }
}

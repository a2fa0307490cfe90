/*
 * Fetches pages of auction or product search results, and the user's store information, and passes
 * each result to the attached view. Results arrive through DataListener callbacks and are cast to
 * their expected response types before use.
 */
package com.zalletia.hobay.function.application.auction.select

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.UserPrefs

class SelectAuctionPresenter : RxPresenter<SelectAuctionContract.View>(), SelectAuctionContract.Presenter {
    override fun load(currentPage: Int, type: Int, keyword: String?) {
        val apiService = getOrderModel()
        // Pages are always ten rows, which matches the fragment's page arithmetic and its
        // fewer-than-ten end check. Any page above 1 is reported to the view as a load-more.
        request(apiService.queryAuctions(keyword, type, currentPage, 10), object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                handleSearchResult(data as RspSearchInfo<AuctionSearchResp>)
            }

            private fun handleSearchResult(data: RspSearchInfo<AuctionSearchResp>) {
                view.load(data, currentPage > 1, type)
            }
        }, true)
    }

    override fun getShopInfo() {
        val apiService = super.getApiService()
        request(apiService.getStoreInformation(), object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                handleShopInfo(data as RspLoginResponse)
            }

            private fun handleShopInfo(data: RspLoginResponse) {
                // Caching the type under "haveShop" lets the fragment skip this request on later
                // starts.
                UserPrefs.getInstance().saveInt("haveShop", data.storeInformationType)
                view.getShopInfoSuccess(data)
            }

        }, true)
    }

}

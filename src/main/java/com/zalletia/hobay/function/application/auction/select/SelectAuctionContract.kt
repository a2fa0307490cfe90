/*
 * The seller's pick list for a new auction and its presenter: a page of search results for one
 * tab (type 1 lists the seller's auctions, type 2 their products), optionally filtered by a
 * keyword, and the seller's store information, which decides whether publishing is allowed.
 */
package com.zalletia.hobay.function.application.auction.select

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface SelectAuctionContract {

    interface View : IBaseView {
        fun load(data: RspSearchInfo<AuctionSearchResp>?, isMore: Boolean, type: Int)

        fun getShopInfoSuccess(storeInformation: RspLoginResponse)
    }

    interface Presenter {
        fun load(currentPage: Int, type: Int, keyword: String?)

        fun getShopInfo()
    }
}

/*
 * Contract of the shop's auction tab: the presenter loads the first page of the shop's auctions
 * (again while shouldGetDate says it is still needed) and later pages; the view gets each page or
 * the failure.
 */
package com.zalletia.hobay.function.shop2.auction

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.auction.AuctionListResp

interface IShopHomeAuction {

    interface View : BaseActions {
        fun getDateScs(date: MutableList<AuctionListResp>?)

        fun getDateFail()

        fun getNextScs(date: MutableList<AuctionListResp>?)

        fun getNextFail()
    }

    interface Presenter {
        fun shouldGetDate(): Boolean

        fun getDate(show: Boolean)

        fun getNext(pageIndex: Int)
    }
}

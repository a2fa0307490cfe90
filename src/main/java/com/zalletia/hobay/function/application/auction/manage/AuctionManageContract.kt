/*
 * The seller's auction lists and their presenter: each list is loaded by its type (the page
 * index of AuctionManageFragKT), a row can be deleted, and an order can be made from a winning
 * bid. Results come back with the type they belong to.
 */
package com.zalletia.hobay.function.application.auction.manage

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface AuctionManageContract {

    interface View : IBaseView {
        fun loadSuccess(data: RspSearchInfo<AuctionManageResp>?, isMore: Boolean, type: Int)

        fun loadError(isMore: Boolean, type: Int)

        fun deleteSuccess(type: Int, position: Int)

        /** The list of auctions waiting to start is to be loaded again. */
        fun refreshDoing()

        /** An auction started, so the running list is to be loaded again. */
        fun starAuctionSuccess()

        fun getOrderSuccess(bean: OrdersDetailBean)
    }

    interface Presenter {
        fun loadList(type: Int, currentPage: Int = 1, isDialog: Boolean = true)

        fun delete(type: Int, position: Int, id: Long)

        fun loadOrderByAuction(bid: Long)
    }
}

/*
 * Declares the presenter and view sides of an auction list screen: the presenter loads a page for
 * a list type, and the view receives that page or an error, tagged with the type and whether it
 * appends.
 */
package com.zalletia.hobay.function.application.auction.me

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface MeAuctionContract {
    interface Presenter {
        fun load(currentPage: Int, type: Int, isDialog: Boolean = true)
    }

    interface View : IBaseView {
        fun loadSuccess(data: RspSearchInfo<MeAuctionResp>?, isMore: Boolean, type: Int)
        fun loadError(isMore: Boolean, type: Int)
        fun lookOrder(orderId: Long)

        fun getOrderSuccess(bean: OrdersDetailBean, item: MeAuctionResp)
    }
}

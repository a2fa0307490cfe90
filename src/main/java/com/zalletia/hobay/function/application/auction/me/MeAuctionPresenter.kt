/*
 * Loads paged auction lists for the joined, won or finished tabs, and turns an auction entry into
 * an order for paying or viewing. Every call goes through the inherited request helper, which
 * takes a model observable, a success listener, an optional error listener and a dialog flag.
 * Results and failures go back to the contract view along with the tab type.
 */
package com.zalletia.hobay.function.application.auction.me

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.MeAuctionResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

class MeAuctionPresenter : RxPresenter<MeAuctionContract.View>(), MeAuctionContract.Presenter {

    override fun load(currentPage: Int, type: Int, isDialog: Boolean) {
        // Picks the list query from type, always 10 items per page. Any unrecognised type falls
        // back to the joined list.
        val observable = if (type == MeAuctionType.TYPE_JOINED) {
            orderModel.getJoinedAuctions(currentPage, 10)
        } else if (type == MeAuctionType.TYPE_WON) {
            orderModel.getWonAuctions(currentPage, 10)
        } else if (type == MeAuctionType.TYPE_FINISHED) {
            orderModel.getFinishedAuctions(currentPage, 10)
        } else {
            orderModel.getJoinedAuctions(currentPage, 10)
        }
        request(observable, DataListener { data ->
            fun onSearchInfo(data: RspSearchInfo<MeAuctionResp>) {
                // currentPage above 1 tells the view this is a follow-on page, not a first load.
                // So page 1 passes false and page 2 passes true.
                view.loadSuccess(data, currentPage > 1, type)
            }
            onSearchInfo((data) as RspSearchInfo<MeAuctionResp>)
        }, ErrorListener { msg ->
            view.loadError(currentPage > 1, type)
        }, isDialog)
    }


    /**
     * Creates an order from the auction's bId. With isPay the view gets the order and the auction
     * to pay for; otherwise it only gets the new orderId to show the order.
     */
    fun saveOrderForAuction(bean: MeAuctionResp, isPay: Boolean = true) {
        request(accountModel.saveOrderForAuction(bean.bId), DataListener { response ->
            fun onOrderDetail(data: OrdersDetailBean) {
                if (isPay) {
                    view.getOrderSuccess(data, bean)
                } else {
                    view.lookOrder(data.orderId)
                }
            }
            onOrderDetail((response) as OrdersDetailBean)
        }, true)
    }

    /**
     * Fetches the existing order by orderId instead of creating one. It reports through the same
     * getOrderSuccess path as a paying saveOrderForAuction.
     */
    fun getOrder(bean: MeAuctionResp) {
        request(accountModel.getOrderDetail(bean.orderId), DataListener { response ->
            fun onOrderDetail(data: OrdersDetailBean) {
                view.getOrderSuccess(data, bean)
            }
            onOrderDetail((response) as OrdersDetailBean)
        }, true)
    }

}

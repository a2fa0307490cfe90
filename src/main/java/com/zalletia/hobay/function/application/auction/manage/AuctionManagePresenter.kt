/*
 * Loads the seller's four auction lists by page (10 a page): under review, waiting to start,
 * running and finished, in the order of AuctionManageFragKT's types. Deleting reports the row back
 * so the view can drop it, and an order made from a winning bid goes to getOrderSuccess.
 */
package com.zalletia.hobay.function.application.auction.manage

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo

class AuctionManagePresenter : RxPresenter<AuctionManageContract.View>(), AuctionManageContract.Presenter {

    override fun loadList(type: Int, currentPage: Int, isDialog: Boolean) {
        val model = orderModel
        val observable = when (type) {
            AuctionManageFragKT.DOING -> model.queryWaitStartAction(currentPage, 10)
            AuctionManageFragKT.FINISHED -> model.queryDoingAction(currentPage, 10)
            AuctionManageFragKT.START -> model.queryFinishedAction(currentPage, 10)
            else -> model.queryWaitCheckAction(currentPage, 10)
        }
        request(observable, DataListener<RspSearchInfo<AuctionManageResp>> {
            view.loadSuccess(it, currentPage > 1, type)
        }, ErrorListener {
            view.loadError(currentPage > 1, type)
        }, isDialog)
    }

    override fun delete(type: Int, position: Int, id: Long) {
        request(orderModel.deleteAuction(id), SuccessListener {
            view.deleteSuccess(type, position)
        }, true)
    }

    override fun loadOrderByAuction(bid: Long) {
        request(accountModel.saveOrderForAuction(bid), DataListener<OrdersDetailBean> {
            view.getOrderSuccess(it)
        }, true)
    }
}

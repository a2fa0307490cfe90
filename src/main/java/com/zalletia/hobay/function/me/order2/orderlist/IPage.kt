/*
 * Contract of one page of an order list. View and Presenter are the pair OrderPagePresenter works
 * with; IPageView is what OrderPageFrag offers its OrderListPresenter: first and further pages,
 * the outcome of the row actions (remind, confirm, receive, delete) and access to the rows, so an
 * order removed on one tab can be taken out of the shown list.
 */
package com.zalletia.hobay.function.me.order2.orderlist

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.response.order.OrdersDetailBean

interface IPage {

    interface View : BaseActions {
        fun showOrders(list: List<OrdersDetailBean>?)
        fun showMoreOrders(list: List<OrdersDetailBean>?)
        fun showOrdersError()
        fun showError(message: String?)
        fun onConfirmSuccess()
        fun onCancelSuccess()
        fun onReceiveSuccess(info: OrdersDetailBean)
        fun onReceiveError(message: String?)
        fun dismissLoading()
        fun onPasswordError()
        fun onOrderError()
        fun onDeleteSuccess(info: OrdersDetailBean)
        fun getOrderList(): MutableList<OrdersDetailBean>?
        fun removeOrderAt(index: Int)
        /** Redraws all rows after the presenter took an order out of the list itself. */
        fun refreshAll()
        fun onRemoveFailed()
        fun showPartnerType(data: PartnerTypeRsp?)
    }

    interface Presenter {
        /** 1 buyer orders, 2 seller orders. */
        val type: Int
        /** The order kind the list is narrowed to, 0 for all (see OrderConstants). */
        var firstCategory: Int
        /** The status the list is narrowed to, 0 for all. */
        var orderStatus: Int

        fun getOrders(showProgress: Boolean)
        fun getNext(page: Int)
        fun remindSendProduct(id: Long, sellerUserId: Long, orderNum: String?)
        fun confirmOrder(id: Long)
        fun receive(info: OrdersDetailBean, payPwassword: String)
        fun deleteOrder(info: OrdersDetailBean)
        fun handleDeleteScs(info: OrdersDetailBean)
        fun shouldGetInfo(): Boolean
    }

    interface IPageView : BaseActions {
        /** A first page (pull, reload or new filter); null or empty means no orders. */
        fun onGetData(list: MutableList<OrdersDetailBean>?)
        /** A further page; null or empty means the end of the list. */
        fun onGetMoreData(list: MutableList<OrdersDetailBean>?)
        /** A page could not be loaded. */
        fun getDataFail()
        /** The seller was reminded to ship. */
        fun onRemindSuccess()
        fun onRemindFail(message: String?)
        /** The seller accepted (confirmed) the order. */
        fun onConfirmOrderSuccess()
        /** Receipt was confirmed with the pay password; the order detail opens next. */
        fun onOpenDetail(info: OrdersDetailBean)
        fun onReceiveFail(message: String?)
        fun onDeleteData(info: OrdersDetailBean)
        /** The rows shown, so the presenter can find an order to take out. */
        fun getAllData(): MutableList<OrdersDetailBean>?
        fun removeItem(index: Int)
        /** Redraws all rows after the presenter changed the list itself. */
        fun refreshAll()

        /** Hooks of the page's dialogs and visibility; the page wires its dialogs itself. */
        fun onLeftClick() {}
        fun onRightClick() {}
        fun onInVisible() {}
    }
}

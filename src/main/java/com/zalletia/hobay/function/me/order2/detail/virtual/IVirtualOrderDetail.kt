/*
 * Contract of the virtual order detail (cards, coupons and services, which are used or signed
 * rather than shipped). Presenter holds the order id and the side it is looked at from
 * (buyOrSell: 1 buyer, 2 seller), loads the order and runs its actions; View gets the order and
 * the outcome of each action.
 */
package com.zalletia.hobay.function.me.order2.detail.virtual

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.order.OrdersDetailBean

interface IVirtualOrderDetail {

    interface View : BaseActions {
        fun showOrderDetail(orderInfo: OrdersDetailBean)

        /** The order no longer exists (code OR_100505). */
        fun onOrderInvalid()

        fun showError(error: String)

        fun cancelOrderSuccess()
        fun cancelOrderFailed(error: String)
        fun useCardSuccess()
        fun confirmOrderSuccess()
        fun refuseOrderSuccess()
        fun signOrderSuccess()
    }

    interface Presenter {
        var orderId: Long
        val buyOrSell: Int

        /** The order last loaded, null before the first load. */
        fun getOrderInfo(): OrdersDetailBean?

        fun getOrderDetail()

        /** The buyer cancels an unpaid order. */
        fun cancelOrder()

        /** The seller uses (writes off) the buyer's card by its code. */
        fun useCard(payType: Int, orderType: Int, userId: Long, etSerial: String)

        /** The seller accepts an order waiting for confirmation. */
        fun confirmOrder()

        /** The seller refuses an order waiting for confirmation. */
        fun refuseOrder(reason: String)

        /** The buyer signs a service order with the pay password. */
        fun signOrder(result: String, payType: Int, sellerUserId: Long)
    }
}

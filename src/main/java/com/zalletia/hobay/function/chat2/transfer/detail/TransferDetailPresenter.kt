/*
 * Runs the network requests for one transfer order, identified by the orderId and buyOrSell it is
 * built with. Each success is forwarded to the attached view or to a caller's lambda.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.order.OrderFlow
import com.zalletia.hobay.data.response.order.OrdersDetailBean

class TransferDetailPresenter(val orderId: Long, val buyOrSell: Int) : RxPresenter<ITracsferDetail.View>(), ITracsferDetail.Presenter {

    /**
     * The flow for the given status is fetched for this order, and the result goes to the caller's
     * lambda rather than to the view.
     */
    override fun queryOrderFlow(status: Int, callback: (OrderFlow?) -> Unit) {
        request(accountModel.getOrderFlow(orderId, status), OrderFlowCallback(callback), false)
    }

    override fun recieveTransfer() {
        // Only the success path is handled, and the returned bean is ignored. The view just learns
        // that the transfer was received.
        request(orderModel.receiveTransfer(orderId), object : DataListener<OrdersDetailBean?> {
            override fun onSuccess(t: OrdersDetailBean?) {
                view.recieveTransferSuccess()
            }
        }, true)

    }

    override fun refundTransfer() {
        request(orderModel.refundTransfer(orderId), object : SuccessListener {
            override fun onSuccess() {
                view.refundTransferSuccess()
            }
        }, true)
    }

    override fun queryOrder() {
        // buyOrSell is sent along with the order id, and the possibly-null bean is passed
        // unchanged to queryOrderSuccess.
        request(accountModel.getOrderDetail(orderId, buyOrSell), object : DataListener<OrdersDetailBean?> {
            override fun onSuccess(t: OrdersDetailBean?) {
                onOrderLoaded(t)
            }

            fun onOrderLoaded(it: OrdersDetailBean?) {
                view.queryOrderSuccess(it)
            }
        }, true)
    }

    /**
     * Adapts a DataListener to a plain lambda by casting each result to OrderFlow? before calling
     * the lambda.
     */
    private class OrderFlowCallback<TYPE>(private val callback: (OrderFlow?) -> Unit) : DataListener<TYPE> {
        override fun onSuccess(t: TYPE) {
            deliverFlow(t as OrderFlow?)
        }

        fun deliverFlow(flow: OrderFlow?) {
            callback(flow)
        }
    }
}

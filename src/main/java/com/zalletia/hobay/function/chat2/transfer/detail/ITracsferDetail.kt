/*
 * Defines the contract for the transfer-detail screen: the presenter carries out receive, refund
 * and order lookups, and reports each success through the matching View callback.
 */
package com.zalletia.hobay.function.chat2.transfer.detail

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.order.OrderFlow
import com.zalletia.hobay.data.response.order.OrdersDetailBean

interface ITracsferDetail {

    interface Presenter {

        /**
         * 收款
         */
        fun recieveTransfer()

        /**
         * 退还
         */
        fun refundTransfer()

        /**
         * 查询订单详情
         */
        fun queryOrder()

        /**
         * 查询订单流转详情
         */
        fun queryOrderFlow(status: Int, callback: (OrderFlow?) -> Unit)

    }

    interface View : IBaseView {
        fun recieveTransferSuccess()
        fun refundTransferSuccess()
        /**
         * The loaded order may be null; queryOrderFlow instead hands its result straight to the
         * caller's lambda.
         */
        fun queryOrderSuccess(data: OrdersDetailBean?)
    }
}

/*
 * Contract between BasePayActKT and BasePayPresenter: the presenter hands the view the Alipay
 * order string to pay with, reports a finished payment by its method, and tells it when the
 * service fee balance is too low for a coin payment.
 */
package com.zalletia.hobay.base.view.pay

import com.zalletia.hobay.base.view.IBaseView

interface BasePayContract {

    interface View : IBaseView {
        /** Pays the order string with the Alipay SDK. */
        fun albabaPay(orderInfo: String)

        fun paySuccess(payMethod: PayMethod)

        /** The service fee balance does not cover a coin payment. */
        fun serviceNotEnough()
    }
}

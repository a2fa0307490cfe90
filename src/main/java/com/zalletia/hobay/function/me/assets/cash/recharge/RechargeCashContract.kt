/*
 * The presenter orders a recharge amount with a pay method, and the view gets the trade number
 * back.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.base.view.pay.PayMethod

interface RechargeCashContract {
    interface Presenter {
        fun order(money: Double, payMethod: PayMethod)
    }

    interface View : IBaseView {
        fun orderSuccess(tradeNum: String, payMethod: PayMethod)
    }
}

/*
 * Creates a recharge order for the amount through accountModel and hands the returned trade number
 * to the view with the pay method.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean

class RechargeCashPresenter(v: RechargeCashContract.View) :
    RxPresenter<RechargeCashContract.View>(v),
    RechargeCashContract.Presenter {

    override fun order(money: Double, payMethod: PayMethod) {
        // payMethod is not part of the request; the closure carries it back to the view beside the
        // trade number.
        super.request(accountModel.createRechargeOrder(money), object :
            RxPresenter.DataListener<BuyOrderParamsBean> {
            override fun onSuccess(orderBean: BuyOrderParamsBean) {
                val tradeNum = orderBean.tradeNum
                view.orderSuccess(tradeNum, payMethod)
            }
        }, true)
    }
}

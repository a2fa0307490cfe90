/*
 * Loads the pay accounts of the user for CashPayActKT; the payment itself goes through the base
 * class's BasePayPresenter.
 */
package com.zalletia.hobay.function.pay.cash

import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.ResultResponse

class CashPayPresenter(view: CashPayContract.View) : RxPresenterKT<CashPayContract.View>(view) {

    fun loadWallet() {
        request(accountModel.myPayWay, DataListener<ResultResponse<*>> { response ->
            view?.showWallet(response?.myPayWay)
        }, true)
    }
}

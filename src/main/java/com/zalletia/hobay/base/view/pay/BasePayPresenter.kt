/*
 * Payment requests of BasePayActKT. start refreshes whether a pay password is set. Alipay asks the
 * server for the order string and hands it to the view; WeChat asks for the pay request, keeps it
 * (its prepayId identifies the answer that comes back on RxBus) and sends it through WxPayManager.
 * Coin payments (wallet, voucher, shared wallets) and cash payments send the password with the
 * request; success keeps the server's PayCBPResponse and reports the method, and the state
 * OR_100002 (service fee too low) makes the view offer a recharge.
 */
package com.zalletia.hobay.base.view.pay

import com.tencent.mm.opensdk.modelpay.PayReq
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.wxapi.WxPayManager
import io.reactivex.disposables.Disposable

class BasePayPresenter(view: BasePayContract.View) : RxPresenterKT<BasePayContract.View>(view) {

    /** The answer of the last successful coin or cash payment. */
    var payCBPResponse: PayCBPResponse? = null
        private set

    /** The WeChat pay request last sent. */
    var wechatPayReq: PayReq? = null
        private set

    fun start() {
        val config = RequestConfig<Int>(DataListener { state ->
            if (UserPrefs.getInstance().isNonZero(state)) UserPrefs.getInstance().setPayPasswordSet()
        }, false)
        config.hideLoadingOnFinish = false
        newNetDeal(goodsModel.payPasswordState, config)
    }

    fun payAlibaba(tradeNum: String) {
        request(accountModel.alibabaPay(tradeNum), DataListener { response ->
            val page = response?.page
            if (!page.isNullOrEmpty()) view?.albabaPay(page)
        }, true)
    }

    fun payWeichat(tradeNum: String) {
        request(accountModel.wechatPay(tradeNum), DataListener { response ->
            val req = response?.weixinPayXml ?: return@DataListener
            wechatPayReq = req
            WxPayManager.getInstance().pay(req)
        }, true)
    }

    fun payCBP(password: String, req: PayCBPReq, payMethod: PayMethod) {
        request(accountModel.payAllCbp(req, password),
                DataListener { response -> onPaid(response, payMethod) },
                null,
                OtherStateListener { state, _ -> onOtherState(state) },
                null)
    }

    fun payWithPassword(tradeNum: String, password: String) {
        request(accountModel.payCash(tradeNum, password),
                DataListener { response -> onPaid(response, PayMethod.CASH) },
                null,
                OtherStateListener { state, _ -> onOtherState(state) },
                null)
    }

    /** Keeps an RxBus subscription until the presenter is detached. */
    fun add2Bus(disposable: Disposable) {
        addDisposable(disposable)
    }

    private fun onPaid(response: PayCBPResponse?, payMethod: PayMethod) {
        payCBPResponse = response
        view?.paySuccess(payMethod)
    }

    private fun onOtherState(state: String?) {
        if (state == SERVICE_FEE_NOT_ENOUGH) view?.serviceNotEnough()
    }

    companion object {
        private const val SERVICE_FEE_NOT_ENOUGH = "OR_100002"
    }
}

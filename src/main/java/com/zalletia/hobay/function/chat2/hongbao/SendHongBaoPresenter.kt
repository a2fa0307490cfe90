/*
 * Drives the send-red-packet screen: it loads the wallet, creates a red-packet order for toUserId,
 * and queries a commission charge. amount must be set before the order and commission calls, which
 * do nothing while it is null. A created order's sourceId is kept in hongBaoId, and the password
 * is passed through to the view. Order-creation failures go to onSendFailed.
 */
package com.zalletia.hobay.function.chat2.hongbao

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.chat2.ReqSendHongBaoInfo
import com.zalletia.hobay.data.response.chat2.RspSendHongBao
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.utils.ToastUtils

class SendHongBaoPresenter(val toUserId: Long) : RxPresenter<ISendHongBao.View>(), ISendHongBao.Presenter {

    /**
     * Null until myPayWay gets a response body; after that it holds the userwallet of the last
     * response.
     */
    var wallet: RspWalletInfo.UserwalletBean? = null

    override fun myPayWay() {
        request(apiService.wallet,
                object : RxPresenter.DataListener<RspWalletInfo> {
                    override fun onSuccess(o: RspWalletInfo?) {
                        // The toast is also shown when no view is attached
                        o?.let {
                            wallet = it.userwallet

                            view?.showWallet(it.userwallet)
                        } ?: ToastUtils.showToast("获取数据出错, 请重试")
                    }
                },
                true)
    }


    /**
     * Sends type code 3 with amount, note and toUserId. pas is never sent and only reaches
     * showHongBao. A null body or an error both end in onSendFailed.
     */
    override fun getCashOrderNum(note: String, pas: String) {
        // Copied into a val so the nullable var can be smart cast.
        val amount = this.amount
        if (amount != null) {
            request(orderModel.sendHongBao(ReqSendHongBaoInfo(amount, note, 3, toUserId)),
                    object : RxPresenter.DataListener<RspSendHongBao> {
                        override fun onSuccess(o: RspSendHongBao?) {
                            o?.let {
                                hongBaoId = it.sourceId

                                view?.showHongBao(it, pas)
                            } ?: view?.onSendFailed()
                        }
                    },
                    object : RxPresenter.ErrorListener {
                        override fun onError(s: String) {
                            view?.onSendFailed()
                        }
                    },
                    true)
        }

    }

    var hongBaoId: Long? = null


    var amount: Double? = null

    /**
     * Same flow as getCashOrderNum, differing only in type code 7 and the showCbpHongBao callback.
     */
    override fun getCbpOrderNum(note: String, pas: String) {
        val amount = this.amount
        if (amount != null) {
            request(orderModel.sendHongBao(ReqSendHongBaoInfo(amount, note, 7, toUserId)),
                    object : RxPresenter.DataListener<RspSendHongBao> {
                        override fun onSuccess(o: RspSendHongBao?) {
                            o?.let {
                                hongBaoId = it.sourceId

                                view?.showCbpHongBao(it, pas)
                            } ?: view?.onSendFailed()
                        }
                    },
                    object : RxPresenter.ErrorListener {
                        override fun onError(s: String) {
                            view?.onSendFailed()
                        }
                    },
                    true)
        }

    }

    /**
     * The callback uses the captured amount, so a request for 100.0 reaches showCharge with 100.0
     * even if the field changes before the reply. A toast follows a null body, a null
     * chargeForOrders or a detached view.
     */
    override fun payCbpCommission() {
        val amount = this.amount
        if (amount != null) {
            request(apiService.queryCommissionByPayAmount(amount),
                    object : RxPresenter.DataListener<ResultResponse<*>> {
                        override fun onSuccess(o: ResultResponse<*>?) {
                            o?.chargeForOrders?.let {
                                view?.showCharge(it, amount)
                            } ?: ToastUtils.showToast("获取数据失败, 请重试")
                        }
                    },
                    true)
        }
    }

}

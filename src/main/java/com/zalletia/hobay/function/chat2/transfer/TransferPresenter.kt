/*
 * Drives the chat transfer and payment steps. Each method sends one request through request() with
 * a DataListener, casts the untyped result and hands it to the view. A transfer result from
 * transferForCaht or makeOdersForChat stores its payAmount and _id in amount and transferId.
 * payCbpCommission reads amount, so it does nothing until one of those transfer results has
 * arrived.
 */
package com.zalletia.hobay.function.chat2.transfer

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.utils.ToastUtils

class TransferPresenter : RxPresenter<ITracsfer.View>(), ITracsfer.Presenter {
    /**
     * Set by myPayWay on every non-null wallet response.
     */
    var wallet: RspWalletInfo.UserwalletBean? = null
    /**
     * Holds the payAmount of the latest transfer result and is the input to payCbpCommission.
     */
    var amount: Double? = null
    /**
     * Holds the _id of the latest transfer result.
     */
    var transferId: Long? = null
    override fun payCash(tradeNum: String, payPassword: String) {
        request(getAccountModel().payCash(tradeNum, payPassword), object : DataListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                onPaid(`object` as PayCBPResponse?)
            }

            fun onPaid(response: PayCBPResponse?) {
                // The response body is not read: any successful payment reports the cash method.
                view.showPayMethod(PayMethod.CASH)
            }
        }, true)
    }

    override fun payCbpCommission() {
        // Returns silently, with no request sent, until a transfer result has supplied amount.
        if (amount == null) {
            return
        }
        // The amount is copied into a local, so the callback shows the amount the commission was
        // asked for, even if a later transfer result replaces amount.
        val amountValue: Double = amount!!
        request(getAccountModel().queryCommissionByPayAmount(amountValue), object : DataListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                onChargeResult(`object` as ResultResponse<*>?)
            }

            fun onChargeResult(response: ResultResponse<*>?) {
                var chargePay: ChargePay? = null
                // A null view is handled the same way as a missing chargeForOrders, so the failure
                // toast is shown instead.
                if (response?.chargeForOrders != null && view != null) {
                    chargePay = response.chargeForOrders
                }
                if (chargePay == null) {
                    ToastUtils.showToast("获取数据失败, 请重试")
                    return
                }
                view.showChargeResult(chargePay, amountValue)
            }
        }, true)
    }

    /**
     * Stores the same state as transferForCaht, but sends the pay password and reports through
     * showTransferResult instead of showTransfer.
     */
    override fun makeOdersForChat(req: ReqChatTransfer, payPassword: String) {
        request(getOrderModel().transferBatch(req, payPassword), object : DataListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                onTransferResult(`object` as RspChatTransfer?)
            }

            fun onTransferResult(transfer: RspChatTransfer?) {
                // A null result is dropped, and amount and transferId keep their earlier values.
                if (transfer == null) return
                amount = transfer.payAmount
                transferId = transfer._id
                view?.showTransferResult(transfer)
            }
        }, true)
    }

    override fun myPayWay() {
        val apiService = getAccountModel()
        request(apiService.getWallet(), object : DataListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                onWalletInfo(`object` as RspWalletInfo?)
            }

            fun onWalletInfo(info: RspWalletInfo?) {
                if (info == null) {
                    return
                }
                wallet = info.userwallet
                view?.showWallet(info.userwallet)
            }
        }, true)
    }

    /**
     * Sends no password; its result updates amount and transferId and then goes to showTransfer.
     */
    override fun transferForCaht(req: ReqChatTransfer) {
        request(getOrderModel().transferForChat(req), object : DataListener<Any?> {
            override fun onSuccess(`object`: Any?) {
                onTransferResult(`object` as RspChatTransfer?)
            }

            fun onTransferResult(transfer: RspChatTransfer?) {
                if (transfer == null) return
                amount = transfer.payAmount
                transferId = transfer._id
                view?.showTransfer(transfer)
            }
        }, true)
    }
}

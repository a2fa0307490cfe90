/*
 * Contract of the chat transfer screen (TransferAct) and its TransferPresenter: the presenter
 * loads the wallet, creates the transfer order (without password, or with it in one step), pays a
 * cash order and asks the commission of a coin payment; the view shows the balances, goes on with
 * the created order and reports the payment. The show* forms are the presenter's names for the
 * results.
 */
package com.zalletia.hobay.function.chat2.transfer

import com.zalletia.hobay.base.view.pay.BasePayContract
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay

interface ITracsfer {

    interface Presenter {
        fun myPayWay()

        fun transferForCaht(req: ReqChatTransfer)

        fun makeOdersForChat(req: ReqChatTransfer, payPassword: String)

        fun payCash(tradeNum: String, payPassword: String)

        fun payCbpCommission()
    }

    interface View : BasePayContract.View {
        fun myPayWayScs(wallet: RspWalletInfo.UserwalletBean)

        fun transferForCahtScs(data: RspChatTransfer)

        fun makeOdersForChatScs(data: RspChatTransfer)

        fun payCbpCommissionScs(charge: ChargePay, paymentAmount: Double)

        fun sendFail()

        fun showWallet(wallet: RspWalletInfo.UserwalletBean?) {
            if (wallet != null) myPayWayScs(wallet)
        }

        /** The unpaid order made (batchTransfer/makeOdersForChat): its pay step comes next. */
        fun showTransfer(data: RspChatTransfer) = makeOdersForChatScs(data)

        /** The transfer paid with the password (batchTransfer/transferForCaht). */
        fun showTransferResult(data: RspChatTransfer) = transferForCahtScs(data)

        fun showChargeResult(charge: ChargePay, paymentAmount: Double) = payCbpCommissionScs(charge, paymentAmount)

        fun showPayMethod(payMethod: PayMethod) = paySuccess(payMethod)
    }
}

/*
 * Contract of the send-red-packet screen (SendHongBaoAct) and its SendHongBaoPresenter: the
 * presenter loads the wallet, creates the red packet order in cash or in coins (CBP) and asks the
 * commission of a coin payment; the view shows the balances, pays the created order with the
 * password and shows the commission. The show* forms are the presenter's names for the results.
 */
package com.zalletia.hobay.function.chat2.hongbao

import com.zalletia.hobay.base.view.pay.BasePayContract
import com.zalletia.hobay.data.response.chat2.RspSendHongBao
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay

interface ISendHongBao {

    interface Presenter {
        /** Loads the user's wallet. */
        fun myPayWay()

        /** Creates a red packet order paid in cash; note is its text, pas the encrypted password. */
        fun getCashOrderNum(note: String, pas: String)

        /** Creates a red packet order paid in coins. */
        fun getCbpOrderNum(note: String, pas: String)

        /** Asks the commission of paying the amount in coins. */
        fun payCbpCommission()

        fun loadWalletInfo() = myPayWay()

        fun sendCashHongBao(note: String, pas: String) = getCashOrderNum(note, pas)

        fun sendCbpHongBao(note: String, pas: String) = getCbpOrderNum(note, pas)
    }

    interface View : BasePayContract.View {
        fun myPayWayScs(wallet: RspWalletInfo.UserwalletBean)

        fun getCashNumScs(orderInfo: RspSendHongBao, pas: String)

        fun getCbpNumScs(orderInfo: RspSendHongBao, pas: String)

        fun payCbpCommissionScs(charge: ChargePay, paymentAmount: Double)

        fun sendFail()

        fun showWallet(wallet: RspWalletInfo.UserwalletBean?) {
            if (wallet != null) myPayWayScs(wallet)
        }

        fun showHongBao(orderInfo: RspSendHongBao, pas: String) = getCashNumScs(orderInfo, pas)

        fun showCbpHongBao(orderInfo: RspSendHongBao, pas: String) = getCbpNumScs(orderInfo, pas)

        fun showCharge(charge: ChargePay, paymentAmount: Double) = payCbpCommissionScs(charge, paymentAmount)

        fun onSendFailed() = sendFail()
    }
}

/*
 * Contract of the cash payment screen CashPayActKT: the presenter loads the user's pay accounts so
 * that the screen can show the cash balance.
 */
package com.zalletia.hobay.function.pay.cash

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.wallet.MyWallet

interface CashPayContract {

    interface View : IBaseView {
        fun showWallet(wallet: MyWallet?)
    }
}

/*
 * Contract of the wallet payment screen CBPPayActKT and CBPPayPresenter: the presenter loads the
 * pay accounts, the service fee of the order, the user's pay grade, the freeze state, the market
 * membership and the auction credit check, and hands each answer to one view callback.
 */
package com.zalletia.hobay.function.pay.cbp

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionSignResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.ActStartResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.wallet.MyWallet

interface CBPPayContract {

    interface View : IBaseView {
        /** 1 or 2: the order may only be paid in cash. */
        fun checkStockSuccess(state: Int)

        fun queryFreeze(isFreeze: Boolean)

        fun myPayWaySuccess(wallet: MyWallet?)

        fun queryPayGradeInfoSuccess(gradeInfo: GradeInfoResp?)

        fun actStart(resp: ActStartResp?)

        /** The service fees of the order being paid. */
        fun queryCommission(chargeForOrders: ChargePay)

        /** The user's role in the cloud market; a member may pay with market coins. */
        fun marketList(data: MarketStateResp?)

        fun queryCbpAndDefinitionSuccess(result: AuctionSignResp?)
    }
}

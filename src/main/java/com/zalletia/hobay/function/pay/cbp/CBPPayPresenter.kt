/*
 * Requests of the wallet payment screen. queryMyPayWay loads the pay accounts and then the
 * promotion banner and the market membership; queryChargeForOrders loads the service fees of the
 * trade; queryFreeze tells whether the user's coins are frozen (freeze 1); queryCbpAndDefinition
 * checks an auction order against the user's coins. Payments themselves go through the base
 * class's BasePayPresenter.
 */
package com.zalletia.hobay.function.pay.cbp

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.auction.AuctionSignResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.ActStartResp
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.wallet.UserFreeze

class CBPPayPresenter(view: CBPPayContract.View) : RxPresenterKT<CBPPayContract.View>(view) {

    fun queryFreeze() {
        request(accountModel.userFreeze, DataListener<UserFreeze> { freeze ->
            view?.queryFreeze(freeze != null && freeze.freeze == 1)
        }, false)
    }

    fun queryCbpAndDefinition(auctionId: Long) {
        newNetDeal(goodsModel.auctionSign(auctionId), RequestConfig<AuctionSignResp>(DataListener { result ->
            view?.queryCbpAndDefinitionSuccess(result)
        }, false))
    }

    fun queryPayGradeInfo() {
        request(accountModel.queryPayGradeInfo(), DataListener<GradeInfoResp> { info ->
            view?.queryPayGradeInfoSuccess(info)
        }, false)
    }

    fun queryMyPayWay() {
        request(accountModel.myPayWay, DataListener<ResultResponse<*>> { response ->
            view?.myPayWaySuccess(response?.myPayWay)
            queryActStart()
            queryMarket()
        }, true)
    }

    fun queryChargeForOrders(tradeNum: String?) {
        if (tradeNum.isNullOrEmpty()) return
        request(accountModel.queryCommissionByOrderNum(tradeNum), DataListener<ResultResponse<*>> { response ->
            val charge = response?.chargeForOrders
            if (charge != null) view?.queryCommission(charge)
        }, false)
    }

    private fun queryActStart() {
        request(orderModel.actStart, DataListener<ActStartResp> { resp ->
            view?.actStart(resp)
        }, false)
    }

    /** Without a market id the server answers with the user's own market role. */
    private fun queryMarket() {
        request(orderModel.queryStorageRole(null), DataListener<MarketStateResp> { resp ->
            view?.marketList(resp)
        }, false)
    }
}

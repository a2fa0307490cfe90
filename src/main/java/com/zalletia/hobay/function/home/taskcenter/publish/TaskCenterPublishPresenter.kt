/*
 * Runs the task publishing and payment requests of the publish contract against the account and
 * order models. Each method hands an observable to request, with a listener whose onSuccess casts
 * the payload to the expected response type and forwards it to the matching view callback. A
 * payload of any other type, or null, makes the cast throw. The boolean third argument is true for
 * the payment calls, false for the pay-way query, and chosen by the caller for publishing.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp
import com.zalletia.hobay.data.response.wallet.MyWallet

class TaskCenterPublishPresenter : RxPresenter<TaskCenterPublishContract.View>(), TaskCenterPublishContract.Presenter {
    var mParcelableArrayExtra: java.util.ArrayList<RspBarterSelectGoods>? = null


    override fun payCash(tradeNum: String, payPassword: String) {
        request(mAccountModel.payCash(tradeNum, payPassword), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any?) {
                // The response body is only type-checked, and the view is told CASH whatever it
                // contains.
                data as PayCBPResponse
                view.paySuccess(PayMethod.CASH)
            }
        }, true)
    }

    override fun payCbpCommission(paymentAmount: Double, data: PublishTaskResp, mWalletData: ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int) {
        request(mAccountModel.payCbpCommission(paymentAmount), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(result: Any?) {
                result as ResultResponse<*>
                // The response's chargeForOrders goes to the view together with the unchanged
                // amount, task response and wallet selection, so one callback carries everything.
                view.payCbpCommissionSuccess(result.chargeForOrders, paymentAmount, data, mWalletData, mLastSelectedPos)
            }
        }, true)
    }

    override fun payAllCBP(password: String, req: PayCBPReq, payMethod: PayMethod) {
        request(mAccountModel.payAllCbp(req, password), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any?) {
                data as PayCBPResponse
                // Unlike payCash, this reports the payment method the caller passed in.
                view.paySuccess(payMethod)
            }
        }, true)
    }

    override fun myPayWay() {
        request(mAccountModel.myPayWay(), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any?) {
                data as ResultResponse<*>
                view.myPayWaySuccess(data.myPayWay)
            }
        }, false)
    }

    override fun sendTask(req: PublishTaskReq, mWalletData: java.util.ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int, isDialog: Boolean) {
        request(orderModel.publishTask(req), object : RxPresenter.DataListener<Any> {
            override fun onSuccess(data: Any?) {
                data as PublishTaskResp
                view.sendTask(data, mWalletData, mLastSelectedPos)
            }
        }, isDialog)
    }
}

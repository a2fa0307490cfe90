/*
 * Declares the view-presenter contract for publishing a task and paying for it. The presenter
 * starts the publish, commission and payment requests, and the view gets each result through a
 * matching callback. The wallet list and selected position passed to a presenter call come back
 * unchanged in its callback, so the view does not need to keep its payment choice itself.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.MyWallet

interface TaskCenterPublishContract {
    interface View : IBaseView {
        /**
         * Callbacks have empty default bodies, so a view overrides only the results it handles.
         */
        fun paySuccess(payMethod: PayMethod) {}
        fun sendTask(data: PublishTaskResp, mWalletData: ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int) {}
        fun payCbpCommissionSuccess(chargePay: ChargePay, paymentAmount: Double, data: PublishTaskResp, mWalletData: ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int) {}
        fun myPayWaySuccess(wallet: MyWallet?) {}
    }

    interface Presenter {
        fun payCash(tradeNum: String, payPassword: String)
        fun payCbpCommission(paymentAmount: Double, data: PublishTaskResp, mWalletData: ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int)
        fun payAllCBP(password: String, req: PayCBPReq, payMethod: PayMethod)
        fun myPayWay()
        fun sendTask(req: PublishTaskReq, mWalletData: ArrayList<MyWallet.MyKinshipBean>, mLastSelectedPos: Int, isDialog: Boolean = true)
    }

}

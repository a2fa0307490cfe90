/*
 * Connects the quick-credit screen to the order model. Each method sends one request through the
 * inherited request helper. The result goes either to the view or to a callback supplied by the
 * caller. No state is kept between calls.
 */
package com.zalletia.hobay.function.credit2.quick

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply
import com.zalletia.hobay.data.response.wallet.GradeInfoResp

class QuickCreditPresenter : RxPresenter<IQuickCredit.View>(), IQuickCredit.Presenter {
    override fun checkUserCertify(callback: (message: String?, state: String?) -> Unit) {
        request(orderModel.queryPayGradeInfo(), RequestConfig<GradeInfoResp>().apply {
            showErrorToast = false
            showLoading = true
            // The listener gives state first, then message. The arguments are swapped so the
            // callback gets them in its message-first order.
            otherStateListener = RxPresenter.OnOtherStateCallBack { state, message -> callback(message, state) }
            // The response body is ignored, and success reaches the caller as the string pair
            // "success", "success".
            dataListener = RxPresenter.DataListener<GradeInfoResp> { callback("success", "success") }
        })
    }

    override fun getMyFastCredit() {
        request(orderModel.myFastCredit, object : DataListener<RspMyFastCredit> {
            override fun onSuccess(rspMyFastCredit: RspMyFastCredit) {
                view.getMyFastCreditSuccess(rspMyFastCredit)
            }
        }, true)
    }

    /**
     * Unlike getMyFastCredit, this hands the response to the caller's callback instead of the
     * view.
     */
    override fun createCreditAppply(req: ReqQuickCreditAppply, callback: ((RspQuickCreditApply) -> Unit)) {
        request(orderModel.submitCreditApply(req), object : DataListener<RspQuickCreditApply> {
            override fun onSuccess(rspMyFastCredit: RspQuickCreditApply) {
                callback(rspMyFastCredit)
            }
        }, true)
    }

}

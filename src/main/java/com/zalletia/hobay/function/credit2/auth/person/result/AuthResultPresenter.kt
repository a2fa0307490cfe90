/*
 * Runs the network calls behind the personal-authentication result flow and passes their outcomes
 * on. getPRVerifyToken fetches a verify token of type "APP" and hands it to the caller's lambda.
 * getResult fetches the verification result, by biz id when one is given, and reports success or
 * failure to AuthResultView. getStatus fetches the enterprise certification status without error
 * toasts. Each success handler casts the untyped result, so any other payload type throws
 * ClassCastException.
 */
package com.zalletia.hobay.function.credit2.auth.person.result

import android.text.TextUtils
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.user.VerifyResult
import com.zalletia.hobay.data.response.user.VerifyToken

class AuthResultPresenter(v: AuthResultView) : RxPresenterKT<AuthResultView>(v) {


    protected val verifyType = "APP"

    /**
     * No errorListener is set, so the lambda runs only when the token request succeeds.
     */
    fun getPRVerifyToken(call: (VerifyToken) -> Unit) {
        val callback = RequestConfig<VerifyToken>()
        callback.dataListener = object : BasePresenter.DataListener<VerifyToken> {

            override fun onSuccess(result: VerifyToken?) {
                handleToken(result as VerifyToken)
            }

            private fun handleToken(result: VerifyToken) {
                call.invoke(result)
            }
        }
        callback.showLoading = true
        // The request goes through newNetDeal against the third-party API service, with a loading
        // indicator shown.
        newNetDeal(super.getThirdNetApiService().getVerifyToken(verifyType), callback)
    }

    /**
     * 根据返回的验证信息判断是否获取结果
     */
    fun getResult(bizId: String?) {
        // A null or empty bizId selects the argument-free authResult call; any other value queries
        // by biz id with verifyType "APP".
        val observable = if (TextUtils.isEmpty(bizId)) {
            super.getThirdNetApiService().authResult
        } else {
            super.getThirdNetApiService().getAuthResultByBizId(verifyType, bizId)
        }
        val callback = RequestConfig<VerifyResult>()
        callback.dataListener = object : BasePresenter.DataListener<VerifyResult> {
            override fun onSuccess(result: VerifyResult?) {
                handleVerifyResult(result as VerifyResult)
            }

            private fun handleVerifyResult(result: VerifyResult) {
                view.handleVerifyResult(result)
            }
        }
        // Every error is reported the same way: the reason string is ignored and only
        // view.onVerifyFailed is called.
        callback.errorListener = object : BasePresenter.ErrorListener {
            override fun onError(reason: String?) {
                view.onVerifyFailed()
            }
        }
        callback.showLoading = true
        newNetDeal(observable, callback)
    }

    /**
     * 获取状态
     */
    fun getStatus() {
        val callback = RequestConfig<EnterpriseCertification>()
        callback.dataListener = object : BasePresenter.DataListener<EnterpriseCertification> {

            override fun onSuccess(result: EnterpriseCertification?) {
                handleCertification(result as EnterpriseCertification)
            }

            private fun handleCertification(result: EnterpriseCertification) {
                view?.handleCertification(result)
            }
        }
        // No toast appears on failure, and with no errorListener the view receives no callback
        // when this request fails.
        callback.showErrorToast = false
        callback.showLoading = true
        // Unlike the two calls above, this one uses request with apiService rather than newNetDeal
        // with the third-party service.
        request(apiService.enterpriseCertification, callback)
    }


}

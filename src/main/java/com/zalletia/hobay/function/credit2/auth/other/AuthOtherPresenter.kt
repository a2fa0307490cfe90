/*
 * Fetches the user's other-qualification status from secondApiService and reports the outcome to
 * IAuthOther.View. It uses a RequestConfig that carries a success listener, an error listener and
 * showLoading set to true.
 */
package com.zalletia.hobay.function.credit2.auth.other

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class AuthOtherPresenter : RxPresenter<IAuthOther.View>(), IAuthOther.Presenter {
    override fun getStatus() {
        val config = RequestConfig<AuthStatusInfo>()
        config.dataListener = object : RxPresenter.DataListener<AuthStatusInfo> {
            override fun onSuccess(o: AuthStatusInfo?) {
                handleStatus(o)
            }

            private fun handleStatus(info: AuthStatusInfo?) {
                // view is nullable here, so with no view attached the result is ignored.
                view?.getStatusScs(info)
            }

        }
        config.errorListener = object : RxPresenter.ErrorListener {
            override fun onError(t: String) {
                // The error text t is not passed on; the view only learns that the request failed.
                view?.getStatusFail()
            }

        }
        config.showLoading = true
        val api = secondApiService.getCertifyOtherData()
        request(api, config)
    }

}

/*
 * Requests the current authorization status for ProofFrag with a loading indicator and reports the
 * outcome through the view's getStatusScs or getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person.company.view

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class ProofPresenter : RxPresenter<IProof.View>(), IProof.Presenter {

    override fun getStatus() {
        val config = RequestConfig<AuthStatusInfo>().apply {
            this.dataListener = object : RxPresenter.DataListener<AuthStatusInfo?> {
                override fun onSuccess(data: AuthStatusInfo?) {
                    // The view is nullable, so a result that arrives after detach is dropped.
                    view?.getStatusScs(data)
                }
            }
            // Error toasts are turned off, so failures reach the user only through getStatusFail.
            this.showErrorToast = false
            this.errorListener = object : RxPresenter.ErrorListener {
                override fun onError(error: String?) {
                    view?.getStatusFail()
                }
            }
            this.showLoading = true
        }
        super.request(secondApiService.getAuthorization(), config)
    }

}

/*
 * Loads the enterprise certification status and sends an application update request. Results go to
 * the company-auth view passed to the constructor.
 */
package com.zalletia.hobay.function.credit2.auth.company

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.association.EnterpriseCertification

class AuthCompanyPresenter(authCompanyAct: ICompanyAuth.View) : RxPresenter<ICompanyAuth.View>(authCompanyAct),ICompanyAuth.Presenter{
    override fun getStatus() {
        request(apiService.enterpriseCertification, RequestConfig<EnterpriseCertification>().apply {
            dataListener = RxPresenter.DataListener<EnterpriseCertification> {
                view?.bindCertification(it)
            }
            showErrorToast = false
            // Error toasts are turned off, so any state other than success is passed to the view
            // for it to show itself.
            otherStateListener = RxPresenter.OnOtherStateCallBack { state, message ->
                view?.showOtherState(state, message)
            }
            showLoading = true
        })
    }

    override fun removeAllShip() {
        request(apiService.updateApplication(),RxPresenter.SuccessListener { view.submitFail() },true)
    }
}

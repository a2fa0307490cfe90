/*
 * Fetches the emergency contact status through secondApiService and routes the result to the
 * attached view: data goes to getStatusScs, and errors go to getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo

class EmergencyPresenter : RxPresenter<IEmergency.View>(), IEmergency.Presenter {

    override fun getStatus() {
        val config: RequestConfig<ReqCompanyContactInfo> = RequestConfig<ReqCompanyContactInfo>()
        config.dataListener = object : RxPresenter.DataListener<ReqCompanyContactInfo> {

            override fun onSuccess(data: ReqCompanyContactInfo?) {
                notifySuccess(data)
            }

            private fun notifySuccess(it: ReqCompanyContactInfo?) {
                // Because of the safe call, nothing runs when no view is attached.
                view?.getStatusScs(it)
            }
        }
        // The error toast is turned off because failures go to getStatusFail instead, and a
        // loading indicator shows while the request runs.
        config.showErrorToast = false
        config.errorListener = object : RxPresenter.ErrorListener {

            override fun onError(errMsg: String?) {
                view?.getStatusFail()
            }
        }
        config.showLoading = true
        val apiService = secondApiService
        request(apiService.emergencyContact, config)
    }

}

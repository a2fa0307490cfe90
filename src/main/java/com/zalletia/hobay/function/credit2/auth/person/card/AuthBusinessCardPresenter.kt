/*
 * Fetches the business-card auth status through RxPresenter.request, with a loading indicator
 * shown. On success it hands the result to the attached view's getStatusScs. On error it calls
 * getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person.card

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class AuthBusinessCardPresenter : RxPresenter<AuthBusinessCardContract.View>(), AuthBusinessCardContract.Presenter {

    override fun getStatus(){
        val config = RequestConfig<AuthStatusInfo>().apply {
            dataListener = object : RxPresenter.DataListener<AuthStatusInfo>{
                override fun onSuccess(data: AuthStatusInfo?) {
                    // A null payload is forwarded unchanged, so the view must handle a null
                    // status.
                    showStatus(data)
                }

            }
            errorListener = object : ErrorListener{
                override fun onError(errMsg: String?) {
                    // The error message is dropped, and the view is only told that the fetch
                    // failed.
                    view?.getStatusFail()
                }
            }
            showLoading = true
        }
        // The listeners must be set on the config before this call, because request uses them to
        // deliver the outcome.
        super.request(secondApiService.businessCard(), config)
    }

    private fun showStatus(info: AuthStatusInfo?) {
        view?.getStatusScs(info)
    }

}

/*
 * Loads the personal authentication status and passes it to the view. Each getStatus call builds a
 * RequestConfig holding the success handler, the error handler and the display flags. It then runs
 * request on the personalAuthentication call from orderModel.
 */
package com.zalletia.hobay.function.credit2.auth.person

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

class AuthPersonPresenter : RxPresenter<IAuthPerson.View>(), IAuthPerson.Presenter {


    override fun getStatus()
    {
        val requestConfig = RequestConfig<RspAuthPersonalScsInfo>()
        requestConfig.dataListener = object : DataListener<RspAuthPersonalScsInfo> {
            override fun onSuccess(info: RspAuthPersonalScsInfo?)
            {
                // a missing body still shows the default status
                val status = info ?: RspAuthPersonalScsInfo()
                view?.getStatusScs(status)
            }
        }

        // Errors reach the user only through getStatusFail, never as an automatic toast.
        requestConfig.showErrorToast = false
        requestConfig.errorListener = object : RxPresenter.ErrorListener {
            override fun onError(msg: String?)
            {
                view?.getStatusFail()
            }
        }

        // A loading indicator stays up while the request runs.
        requestConfig.showLoading = true
        val secondApiService = orderModel
        request(secondApiService.personalAuthentication, requestConfig)

    }

}

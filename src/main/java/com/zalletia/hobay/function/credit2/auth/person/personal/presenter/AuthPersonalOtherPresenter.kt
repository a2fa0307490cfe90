/*
 * Submits a ReqAuthCompanyInfo through the order model and reports the outcome to the attached
 * view, which also gets picture-upload handling from UploadPicPresenter.
 */
package com.zalletia.hobay.function.credit2.auth.person.personal.presenter

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo

// 提交认证
class AuthPersonalOtherPresenter : UploadPicPresenter<IAuthPersonalOther.View>(), IAuthPersonalOther.Presenter {

    override fun submit(info: ReqAuthCompanyInfo) {

        request(getOrderModel().submitAuthInfo(info), object : SuccessListener {

            override fun onSuccess() {
                // The view gets back the same info that was sent, because onSuccess carries no
                // response data.
                view?.submitScs(info)
            }

        }, object : ErrorListener {

            override fun onError(s: String) {
                view?.submitFail()
            }

        }, true)
    }
}

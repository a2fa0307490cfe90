/*
 * Sends the given picture URLs as a qualification certification request and reports the outcome to
 * the view, building on UploadPicPresenter for picture uploads.
 */
package com.zalletia.hobay.function.credit2.auth.other.apply

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthOtherInfo

class AuthOtherApplyPresenter : UploadPicPresenter<IAuthOtherApply.View>(), IAuthOtherApply.Presenter {

    override fun submit(urls: MutableList<String>) {
        request(getOrderModel().applyQualificationCertify(ReqAuthOtherInfo(urls)),
                object : SuccessListener{
                    override fun onSuccess() {
                        // Success hands back the caller's own URL list, because this listener
                        // receives no response data.
                        view?.submitScs(urls)
                    }
                }, object : ErrorListener {
            override fun onError(msg: String?) {
                view?.submitFail()
            }
        }, true)
    }

}

/*
 * Builds a personal-info request from three ID card image strings and submits it through
 * orderModel. It reports success or failure to the attached view if one is present.
 */
package com.zalletia.hobay.function.credit2.auth.person.unstart

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.credit.ReqAuthPersonalInfo

class AuthUnStartPresenter : UploadPicPresenter<IAuthUnStart.View2>(), IAuthUnStart.Presenter {
    override fun submit(handCard: String, zhengMian: String, fanMian: String) {
        // zhengMian fills the front image, fanMian the back, and handCard the hand-held image.
        val req = ReqAuthPersonalInfo().apply {
            idCardImageBack = fanMian
            idCardImageFront = zhengMian
            idCardImageHand = handCard
        }
        request(orderModel.submitPersonalInfo(req), {
            view?.submitSuccess()
        }, {
            view?.submitFail()
        }, false)
    }
}

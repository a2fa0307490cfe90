/*
 * Presenter–view contract for submitting a ReqAuthCompanyInfo. The view also handles picture
 * uploads and hears either success with the submitted info or failure.
 */
package com.zalletia.hobay.function.credit2.auth.person.personal.presenter

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.credit.ReqAuthCompanyInfo

interface IAuthPersonalOther {

    interface Presenter {
        fun submit(info: ReqAuthCompanyInfo)
    }

    interface View : IUploadPicView {
        fun submitScs(info: ReqAuthCompanyInfo)

        fun submitFail()
    }
}

/*
 * Pairs the submit contract for three ID card images with a view that extends IUploadPicView and
 * receives the submit outcome.
 */
package com.zalletia.hobay.function.credit2.auth.person.unstart

import com.zalletia.hobay.base.view.IUploadPicView

interface IAuthUnStart {

    interface Presenter {
        fun submit(handCard: String, zhengMian: String, fanMian: String)
    }

    interface View2 : IUploadPicView {

        fun submitSuccess()

        fun submitFail()
    }
}

/*
 * Declares the view and presenter contracts for submitting a list of picture URLs; the view also
 * extends IUploadPicView.
 */
package com.zalletia.hobay.function.credit2.auth.other.apply

import com.zalletia.hobay.base.view.IUploadPicView

interface IAuthOtherApply {
    interface View : IUploadPicView {

        fun submitScs(urls: MutableList<String>)
        fun submitFail()
    }
    interface Presenter{
        fun submit(urls: MutableList<String>)
    }
}

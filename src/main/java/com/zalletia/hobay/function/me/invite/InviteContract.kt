/*
 * Declares the invite screen's QR-capable view and its presenter's user-detail request.
 */
package com.zalletia.hobay.function.me.invite

import com.zalletia.hobay.base.presenter.IQRView

interface InviteContract {
    interface IView : IQRView
    interface Presenter {
        fun getUserDetail()
    }
}

/*
 * Contract for the signing confirmation screen: the presenter uploads a signature bitmap or saves
 * the protocol, and the view receives the uploaded image URL.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.graphics.Bitmap
import com.zalletia.hobay.base.view.IBaseView

interface ConfirmationContract {
    interface View : IBaseView {
        fun uploadSuccess(imageUrl: String)
    }

    interface Presenter {
        fun upload(bitmap: Bitmap, type: Int)

        fun saveProtocol()
    }
}

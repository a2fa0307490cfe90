/*
 * Pairs a presenter that loads a product by id or submits it with a view that receives the loaded
 * bean or a publish success signal.
 */
package com.zalletia.hobay.function.application.zero.publish

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.zero.PublishZeroBean

interface PublishZeroProductContract {
    interface IView : IUploadPicView {
        fun getInfoSuccess(bean: PublishZeroBean?)

        fun publishSuccess()
    }

    interface Presenter {
        fun getInfo(id: Long)

        fun publish(bean: PublishZeroBean)
    }
}

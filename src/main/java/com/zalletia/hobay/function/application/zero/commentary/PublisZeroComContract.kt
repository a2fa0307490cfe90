/*
 * Declares the zero-order commentary screen's contract: the presenter loads the order's product
 * details and submits the review, and the view receives both results plus image-upload callbacks.
 */
package com.zalletia.hobay.function.application.zero.commentary

import com.zalletia.hobay.base.view.IUploadPicView
import com.zalletia.hobay.data.request.zero.PublishZeroCommenBean
import com.zalletia.hobay.data.response.commentary.AddCommentaryResponse

interface PublisZeroComContract {
    interface Presenter {
        fun queryDetail(orderId: Long)

        fun publish(bean: PublishZeroCommenBean)
    }

    interface IView : IUploadPicView {
        fun queryDetailSuccess(data: List<AddCommentaryResponse>?)

        fun publishSuccess()

    }
}

/*
 * Forwards the screen's two requests to the account and order models through the inherited request
 * helper, and calls back into the view only when data arrives.
 */
package com.zalletia.hobay.function.application.zero.commentary

import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.zero.PublishZeroCommenBean
import com.zalletia.hobay.data.response.ListResponse

class PublisZeroComPresenter(view: PublisZeroComContract.IView) : UploadPicPresenter<PublisZeroComContract.IView>(), PublisZeroComContract.Presenter {


    init {
        // The view is attached during construction, so the callbacks below can use it without a
        // separate attach call.
        attachView(view)
    }

    override fun queryDetail(orderId: Long) {
        request(accountModel.getEvaluationList(orderId), DataListener<ListResponse> { response ->
            view.queryDetailSuccess(response.evaluationList)
        }, true)
    }

    override fun publish(bean: PublishZeroCommenBean) {
        request(orderModel.publishZeroEvaluation(bean), DataListener<Any> {
            view.publishSuccess()
        }, true)
    }


}

/*
 * Asks the order model to apply a chat limit on another user through the base presenter's request
 * helper, and tells the attached view when it succeeds.
 */
package com.zalletia.hobay.function.huanBusiness.chatlimit

import com.zalletia.hobay.base.presenter.RxPresenter

open class ChatLimitPresenter<T : IChatLimitView> : RxPresenter<T>() {

    fun chatLimit(otherUserId: Long) {
        request(getOrderModel().chatLimit(otherUserId),
                object : RxPresenter.DataListener<Any?> {
                    override fun onSuccess(data: Any?) {
                        // The view may be gone by the time the response arrives; the safe call
                        // then drops the callback.
                        view?.chatLimitScs()
                    }
                }, true)
    }
}

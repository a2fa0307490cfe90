/*
 * Loads and submits a zero product for the publish screen, and attaches the given view when it is
 * built. getInfo stores the id that later decides whether publish creates or edits, so an edit
 * needs getInfo to run first. Both paths report only success, through publishSuccess.
 */
package com.zalletia.hobay.function.application.zero.publish

import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.UploadPicPresenter
import com.zalletia.hobay.data.request.zero.PublishZeroBean

class PublishZeroProductPresenter(v: PublishZeroProductContract.IView) : UploadPicPresenter<PublishZeroProductContract.IView>(), PublishZeroProductContract.Presenter {
    // -1 means a new product is published, otherwise the existing one is edited
    var id: Long = -1

    init {
        attachView(v)
    }

    override fun publish(bean: PublishZeroBean) {
        // While id is still -1 the bean goes to the create request, and any other id sends it to
        // the edit request.
        if (id == -1L) {
            request(
                    model.publishZeroProduct(bean),
                    object : BasePresenter.DataListener<Any> {
                        override fun onSuccess(o: Any) {
                            mView.publishSuccess()
                        }

                    },
                    true
            )
        } else {
            // Copies the stored id onto the bean so that the edit targets the product that was
            // loaded.
            bean.id = id
            request(
                    model.editZeroProduct(bean),
                    object : BasePresenter.DataListener<Any> {
                        override fun onSuccess(o: Any) {
                            mView.publishSuccess()
                        }

                    },
                    true
            )
        }
    }

    override fun getInfo(id: Long) {
        // Stored before the -1 check, so a call for a new product still sets publish back to
        // create mode.
        this.id = id
        if (id == -1L) return
        request(model.getZeroProductInfo(id), object : BasePresenter.DataListener<Any> {
            override fun onSuccess(o: Any) {
                bindInfo(o as PublishZeroBean)
            }

            fun bindInfo(data: PublishZeroBean) {
                mView.getInfoSuccess(data)
            }
        }, true)
    }

}

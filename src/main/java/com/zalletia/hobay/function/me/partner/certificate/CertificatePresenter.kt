/*
 * Runs the certificate query through the shared request helper and reports both outcomes through
 * querySuccess. A successful response is cast to a certificate list and passed on, while any error
 * passes null, which the view treats like an empty result.
 */
package com.zalletia.hobay.function.me.partner.certificate

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.partner.CertificateResponse

class CertificatePresenter : RxPresenter<CertificateContract.View>(),
        CertificateContract.Presenter {

    override fun query(key: String) {

        request(
                orderModel.query(
                        key
                ),
                object : DataListener<Any?> {
                    override fun onSuccess(data: Any?) {
                        (data as List<CertificateResponse>?)?.bindList() ?: view.querySuccess(null)
                    }

                    fun List<CertificateResponse>.bindList() {
                        view.querySuccess(this)
                    }
                },
                object : ErrorListener {
                    override fun onError(msg: String?) {
                        view.querySuccess(null)
                    }

                }, true
        )
    }

}

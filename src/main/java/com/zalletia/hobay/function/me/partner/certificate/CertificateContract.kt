/*
 * Pairs the search screen and its presenter: the view calls query with a keyword and receives the
 * result list, or null, through querySuccess.
 */
package com.zalletia.hobay.function.me.partner.certificate

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.CertificateResponse

interface CertificateContract {

    interface View : IBaseView {

        fun querySuccess(data: List<CertificateResponse>?)
    }

    interface Presenter {

        fun query(key: String)
    }
}

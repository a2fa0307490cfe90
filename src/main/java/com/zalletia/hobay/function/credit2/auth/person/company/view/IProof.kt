/*
 * Presenter–view contract for loading an AuthStatusInfo. Success may deliver null, and failure
 * carries no detail.
 */
package com.zalletia.hobay.function.credit2.auth.person.company.view

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface IProof {

    interface Presenter {
        fun getStatus()
    }

    interface View : IBaseView {
        fun getStatusScs(result: AuthStatusInfo?)
        fun getStatusFail()
    }
}

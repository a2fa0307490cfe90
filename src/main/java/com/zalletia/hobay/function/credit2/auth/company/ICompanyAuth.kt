/*
 * Contract between the company certification host (AuthCompanyAct) and AuthCompanyPresenter:
 * getStatus answers with the enterprise certification (bindCertification) or, for a state other
 * than success, with that state and its message (showOtherState). removeAllShip withdraws the
 * user's staff application and then reports through submitFail.
 */
package com.zalletia.hobay.function.credit2.auth.company

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.EnterpriseCertification

interface ICompanyAuth {

    interface View : IBaseView {
        fun bindCertification(certification: EnterpriseCertification?)
        fun showOtherState(state: String?, message: String?)
        fun submitFail()
    }

    interface Presenter {
        fun getStatus()
        fun removeAllShip()
    }
}

/*
 * Contract for the other-qualifications screen: the presenter fetches status, and the view gets
 * the result or a failure signal.
 */
package com.zalletia.hobay.function.credit2.auth.other

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface IAuthOther{
    interface Presenter {
        fun getStatus()
    }

    interface View : IBaseView {
        fun getStatusScs(status: AuthStatusInfo?)
        fun getStatusFail()
    }
}

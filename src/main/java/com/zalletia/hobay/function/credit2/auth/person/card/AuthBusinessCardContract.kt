/*
 * Pairs the business-card view with its presenter. The presenter's getStatus answers on the view
 * through getStatusScs or getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person.card

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

interface AuthBusinessCardContract {

    interface View : IBaseView {

        /**
         * The info may be null, and implementers must handle that.
         */
        fun getStatusScs(info : AuthStatusInfo?)

        fun getStatusFail()

    }

    interface Presenter{

        fun getStatus()

    }

}

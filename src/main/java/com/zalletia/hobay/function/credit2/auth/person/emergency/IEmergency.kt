/*
 * Contract between the emergency screen and its presenter: getStatus answers through one of the
 * two view callbacks.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo

interface IEmergency {

    interface View : IBaseView {
        fun getStatusScs(status: ReqCompanyContactInfo?)
        fun getStatusFail()
    }

    interface Presenter {
        fun getStatus()
    }

}

/*
 * Contract between the personal authentication screen and its presenter: getStatus ends in
 * getStatusScs with a non-null status, or in getStatusFail.
 */
package com.zalletia.hobay.function.credit2.auth.person

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo

interface IAuthPerson {

    interface View : IBaseView {

        fun getStatusScs(status: RspAuthPersonalScsInfo)
        fun getStatusFail()
    }

    interface Presenter{
        fun getStatus()
    }
}

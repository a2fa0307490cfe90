/*
 * Contract between the credit tab and its presenter. loadData fetches the user's credit figures
 * and credit tasks and answers through getAllDataScs, or through getStatusFail / getTaskScs /
 * getTaskFail when a part fails. The guide dialog's two checks answer through
 * getPersonalAuthStatusScs and getCompanyStatusScs, or getCreditFail when a check fails.
 */
package com.zalletia.hobay.function.credit2

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo

interface ICredit {

    interface View : IBaseView {
        fun getTaskScs(data: RspCreditTaskInfo?)
        fun getTaskFail()
        fun getStatusFail()
        fun getAllDataScs(data: RspCreditTaskInfo?, status: RspCreditInfo?)
        fun getPersonalAuthStatusScs(result: RspAuthPersonalScsInfo)
        fun getCompanyStatusScs(certification: EnterpriseCertification?)
        fun getCreditFail()
    }

    interface Presenter {
        fun loadData(showLoading: Boolean)
        fun getTaskInfo(): RspCreditTaskInfo?
        fun getPersonalAuthStatus()
        fun getCompanyStatus()
    }
}

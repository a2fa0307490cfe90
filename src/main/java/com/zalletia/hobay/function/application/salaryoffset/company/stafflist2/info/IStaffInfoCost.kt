/*
 * Declares the staff-detail contract: the presenter loads an employee's info and shares a quota
 * using a pay password and a type, and the view receives each success.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean

interface IStaffInfoCost {
    interface Presenter {
        fun queryEmployeeInfo()
        fun shareQuote(info: ReqFamilyBuyInfo, payPassword: String, type: Int)
    }

    interface View : IBaseView {
        fun queryEmployeeInfoSuccess(data: RspStaffInfoBean)
        fun shareQuoteSuccess(info: ReqFamilyBuyInfo, type: Int)
    }
}

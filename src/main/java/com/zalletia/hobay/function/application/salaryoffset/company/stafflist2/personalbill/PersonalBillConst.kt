/*
 * Sets the contract between the bill screen and its presenter: the presenter loads staff info for
 * a date and pages of bills, and reports results back through the view callbacks.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import java.util.Date

interface PersonalBillConst {

    interface Presenter {
        fun queryEmployeeInfo(data: Date)
        /**
         * A null time loads bills with no time filter.
         */
        fun queryEmployeeBill(currentPage: Int, time: Long? = null, isDialog: Boolean = true)
    }

    interface View  :IBaseView{
        fun queryEmployeeInfoSuccess(data: RspStaffInfoBean)
        /**
         * isMore is true for any page after the first.
         */
        fun queryEmployeeBillSuccess(data: RspSearchInfo<RspStaffBill>?, isMore: Boolean)
        fun queryEmployeeBillError(isMore: Boolean)
    }
}

/*
 * Pairs a presenter that fetches a page of employees with a view that receives that page or its
 * failure.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.staffListUi

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList

interface IStaffListCost {

    interface Presenter {
        fun queryPageEmployee(currentPage: Int, isDialog: Boolean = true)
    }

    interface View : IBaseView {

        /**
         * isMore is true when the requested page number was above 1.
         */
        fun queryPageEmployeeSuccess(data: RspSearchInfo<RspStaffList>?, isMore: Boolean)

        fun queryPageEmployeeError(isMore: Boolean)

    }
}

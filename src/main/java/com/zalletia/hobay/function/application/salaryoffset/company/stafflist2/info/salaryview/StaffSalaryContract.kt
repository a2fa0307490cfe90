/*
 * Pairs one tab of the staff detail screen with its presenter: the presenter pages through the
 * welfare sent to the employee or the quota and ratio settings made for the employee, and the view
 * gets each page, or the failure of a page.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal

interface StaffSalaryContract {

    interface StaffSalaryView : IBaseView {
        /**
         * isMore is true when the requested page was past the first, so the rows are appended.
         */
        fun onWelfareQuerySuccess(info: RspSearchInfo<RspMyWeal>?, isMore: Boolean)

        fun onSalaryQuerySuccess(info: RspSearchInfo<RspMySalary>?, isMore: Boolean)

        fun onQueryError(isMore: Boolean)
    }
}

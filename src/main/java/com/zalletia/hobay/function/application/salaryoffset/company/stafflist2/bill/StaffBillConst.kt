/*
 * Declares the contract between the staff bill screen and its presenter. The view asks for a page
 * of mortgage bills and for their total, with an optional time filter, and gets the results back
 * through the View callbacks.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMortgageBill
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal

interface StaffBillConst {

    interface Presenter {
        fun queryMortgageBill(currentPage: Int, time: Long? = null,isDialog:Boolean=true)

        fun getMortgageBillTotal(time: Long? = null,isDialog: Boolean=false)
    }

    interface View : IBaseView {
        /**
         * isMore is true when the page number passed to the query was above 1.
         */
        fun queryMortgageBillSuccess(data: RspSearchInfo<RspMortgageBill>?, isMore: Boolean)
        fun queryMortgageBillError(isMore:Boolean)
        fun getMortgageBillTotalSuccess(data: RspMortgageBillTotal?)

    }
}

/*
 * Loads one page of employees through accountModel and passes the result or the failure to the
 * view, marking any page after the first as a continuation.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.staffListUi

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList

class StaffListPresenter : RxPresenter<IStaffListCost.View>(), IStaffListCost.Presenter {

    override fun queryPageEmployee(currentPage: Int, isDialog: Boolean) {
        // The page size is fixed at 10, and isDialog goes to request unchanged.
        request(accountModel.queryStaffPage(currentPage, 10), object : DataListener<Any> {
            override fun onSuccess(data: Any) {
                handleSuccess(data as RspSearchInfo<RspStaffList>)
            }

            fun handleSuccess(info: RspSearchInfo<RspStaffList>) {
                // currentPage>1 gives false for page 1 and true for page 2 onward, and the error
                // path applies the same rule.
                view.queryPageEmployeeSuccess(info, currentPage>1);
            }
        }, object : ErrorListener {
            override fun onError(msg: String) {
                view.queryPageEmployeeError(currentPage>1);
            }
        }, isDialog)
    }

}

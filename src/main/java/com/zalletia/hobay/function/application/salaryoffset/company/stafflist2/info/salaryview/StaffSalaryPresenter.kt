/*
 * Loads one employee's records for one tab of the staff detail screen, ten a page: the welfare
 * sent to the employee (type typeWelfare) or the quota and ratio settings made for the employee
 * (type typeSalary). Whether a type's first page is loaded is kept per employee and shared by the
 * two tabs' presenters, so one tab can mark the other's list as stale (setSwitchFinished with
 * false) and that tab fetches its first page again the next time it is shown.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal

class StaffSalaryPresenter(val employeeId: Long, val type: Int) : RxPresenter<StaffSalaryContract.StaffSalaryView>() {

    companion object {
        private const val PAGE_SIZE = 10

        /** Keys "employeeId-type" of the lists whose first page is loaded and still current. */
        private val finishedLists = HashSet<String>()

        private fun key(employeeId: Long, type: Int) = "$employeeId-$type"
    }

    init {
        // A new tab starts without data, whatever an earlier screen for this employee loaded.
        finishedLists.remove(key(employeeId, type))
    }

    fun needLoadWelfare() = !finishedLists.contains(key(employeeId, StaffSalaryFragment.typeWelfare))

    fun needLoadSalary() = !finishedLists.contains(key(employeeId, StaffSalaryFragment.typeSalary))

    /**
     * finished true records that the type's first page is shown; false makes the tab of that type
     * load its first page again when it is next shown.
     */
    fun setSwitchFinished(type: Int, finished: Boolean) {
        if (finished) {
            finishedLists.add(key(employeeId, type))
        } else {
            finishedLists.remove(key(employeeId, type))
        }
    }

    fun queryMyWealByEmployeeId(currentPage: Int, isDialog: Boolean = true) {
        request(accountModel.queryMyWealByEmployeeId(currentPage, PAGE_SIZE, employeeId),
                RxPresenter.DataListener<RspSearchInfo<RspMyWeal>> {
                    if (currentPage == 1) setSwitchFinished(StaffSalaryFragment.typeWelfare, true)
                    view.onWelfareQuerySuccess(it, currentPage > 1)
                },
                RxPresenter.ErrorListener { view.onQueryError(currentPage > 1) },
                isDialog)
    }

    fun queryPageShareWalletDetail(currentPage: Int, isDialog: Boolean = true) {
        request(accountModel.queryEmployeeShareWalletDetail(currentPage, PAGE_SIZE, employeeId),
                RxPresenter.DataListener<RspSearchInfo<RspMySalary>> {
                    if (currentPage == 1) setSwitchFinished(StaffSalaryFragment.typeSalary, true)
                    view.onSalaryQuerySuccess(it, currentPage > 1)
                },
                RxPresenter.ErrorListener { view.onQueryError(currentPage > 1) },
                isDialog)
    }
}

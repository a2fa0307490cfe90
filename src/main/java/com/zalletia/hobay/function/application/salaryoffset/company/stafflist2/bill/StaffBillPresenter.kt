/*
 * Fetches pages of staff mortgage bills and their total, either unfiltered or for a date chosen in
 * a picker. Choosing a date stores it, reloads page 1 and the total for that time, and then closes
 * the picker. For that reason selectDatePicker must run before any selection.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill

import android.view.View
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMortgageBill
import com.zalletia.hobay.data.response.staff.RspMortgageBillTotal
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.picker.TimePickHelper2
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.picker.TimePickerView2
import java.util.Calendar
import java.util.Date

class StaffBillPresenter : RxPresenter<StaffBillConst.View>(), StaffBillConst.Presenter, TimePickerView2.OnTimeSelectListener {

    /**
     * Set only by selectDatePicker. If onTimeSelect ran before any picker was opened, the dismiss
     * call would throw UninitializedPropertyAccessException.
     */
    lateinit var mTimePickHelper: TimePickHelper2
    /**
     * Holds the last date chosen; until a choice is made it is the presenter's creation time.
     */
    var date: Date = Date()

    /**
     * 打开时间选择器
     */
    fun selectDatePicker(baseActivity: BaseActivity, view: View, date: Date?) {
        val dateSelected = Calendar.getInstance()
        // With a null date the Calendar keeps its current time, so the picker opens on now.
        date?.let { dateSelected.time = it }
        val timePickHelper: TimePickHelper2 = TimePickHelper2(baseActivity, this)
        timePickHelper.setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(dateSelected) // 未传入日期时默认当前时间
                .show(view)
        // Kept so onTimeSelect can close this picker; each call replaces the previous helper.
        this.mTimePickHelper = timePickHelper
    }

    override fun onTimeSelect(date: Date?, v: View?) {
        if (date == null) return
        this.date = date
        // A new date always restarts at page 1, so the view receives isMore false and treats the
        // result as a fresh list.
        queryMortgageBill(1,date.time)
        getMortgageBillTotal(date.time)
        mTimePickHelper.dismiss()
    }

    /**
     * The two branches differ only in whether time is sent. The page size is fixed at 10.
     * currentPage 1 gives isMore false and 2 or more gives true, in both success and error
     * callbacks.
     */
    override fun queryMortgageBill(currentPage: Int, time: Long?,isDialog:Boolean) {
        if(time==null){
            request(apiService.queryMortgageBill(currentPage,10), object : DataListener<Any> {
                override fun onSuccess(data: Any?) {
                    data as RspSearchInfo<RspMortgageBill>
                    view.queryMortgageBillSuccess(data, currentPage > 1)

                }
            }, object : ErrorListener {
                override fun onError(desc: String?) {
                    view.queryMortgageBillError(currentPage > 1)
                }
            },isDialog)
        }else{
            request(apiService.queryMortgageBill(currentPage,10,time), object : DataListener<Any> {
                override fun onSuccess(data: Any?) {
                    data as RspSearchInfo<RspMortgageBill>
                    view.queryMortgageBillSuccess(data, currentPage > 1)

                }
            }, object : ErrorListener {
                override fun onError(desc: String?) {
                    view.queryMortgageBillError(currentPage > 1)
                }
            },isDialog)
        }
    }

    /**
     * No error listener is passed, and the View has no error callback for the total.
     */
    override fun getMortgageBillTotal(time: Long?,isDialog: Boolean) {
        if(time==null){
            request(apiService.getMortgageBillTotal(), object : DataListener<Any> {
                override fun onSuccess(data: Any?) {
                    view.getMortgageBillTotalSuccess(data as RspMortgageBillTotal)
                }
            }, isDialog)
        }else{
            request(apiService.getMortgageBillTotal(time), object : DataListener<Any> {
                override fun onSuccess(data: Any?) {
                    view.getMortgageBillTotalSuccess(data as RspMortgageBillTotal)

                }
            }, isDialog)

        }
    }
}

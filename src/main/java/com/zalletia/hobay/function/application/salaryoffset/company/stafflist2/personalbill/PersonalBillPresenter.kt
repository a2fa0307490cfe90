/*
 * Loads a staff member's info and paged bill list, optionally filtered to a picked date.
 * selectDatePicker stores the caller's callback and opens the picker. Choosing a date reloads
 * bills from page one and re-queries staff info. The info query then reports back through the
 * stored callback, passing false after a normal success and true for the special state code.
 * selectDatePicker must run before a selection arrives, because onTimeSelect dismisses
 * mTimePickHelper.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.function.handelsdelegation.publish.TimePickHelper
import com.zalletia.hobay.utils.ToastUtils
import java.util.Calendar
import java.util.Date

class PersonalBillPresenter(var bean: RspStaffInfoBean) : RxPresenter<PersonalBillConst.View>(), OnTimeSelectListener, PersonalBillConst.Presenter {

    /**
     * Assigned only in selectDatePicker.
     */
    lateinit var mTimePickHelper: TimePickHelper
    var selectedDate = Date()

    fun selectDatePicker(baseActivity: BaseActivity, view: View, date: Date?, callBack: (date: Date, state: Boolean) -> Unit) {
        this.callBack = callBack
        val calendar = Calendar.getInstance()
        if (date != null){
            calendar.time = date
        }
        val helper = TimePickHelper(baseActivity, this@PersonalBillPresenter)
        // Only the first two of the six picker fields are enabled. The picker opens at the given
        // date, or at the current time when none is passed.
        helper.setType(booleanArrayOf(true, true, false, false, false, false)).setDate(calendar).show(view)
        mTimePickHelper = helper

    }

    /**
     * Shared between selectDatePicker, which sets it, and queryEmployeeInfo, which invokes it once
     * a result or the special state arrives.
     */
    var callBack: ((date: Date, state: Boolean) -> Unit)? = null
    override fun onTimeSelect(date: Date?, v: View?) {
        date ?: return
        selectedDate = date
        // The page resets to 1, so the view replaces its list instead of appending to it.
        queryEmployeeBill(1, date.time)
        queryEmployeeInfo(date)
        mTimePickHelper.dismiss()
    }

    override fun queryEmployeeInfo(date: Date) {
        val config = RequestConfig<RspStaffInfoBean>()
        // Error toasts are turned off here. Only the state code handled below shows the server
        // message.
        config.showErrorToast = false
        config.showLoading = true
        config.otherStateListener = object : RxPresenter.OtherStateListener {
            override fun onOtherState(s: String?, s1: String?) {
                // For this state code the server message is shown and the caller is still notified
                when (s) {
                    "OR_100408" -> {
                        ToastUtils.showToast(s1)
                        callBack?.invoke(date, true)
                    }
                }
            }
        }
        config.dataListener = object : RxPresenter.DataListener<RspStaffInfoBean> {
            override fun onSuccess(data: RspStaffInfoBean?) {
                if (data == null) {
                    ToastUtils.showToast("获取状态出错")
                } else {
                    view.queryEmployeeInfoSuccess(data)
                    callBack?.invoke(date, false)
                }
            }
        }
        // The picked date is sent as epoch milliseconds.
        request(accountModel.getStaffInfo(bean.userId, date.time), config)
    }

    /**
     * Both branches request pages of 10 and differ only in whether time is passed. For example,
     * currentPage 1 reports isMore false, while currentPage 3 reports true.
     */
    override fun queryEmployeeBill(currentPage: Int, time: Long?, isDialog: Boolean) {
        if (time == null) {
            request(accountModel.getStaffBill(currentPage, 10, bean.userId), object : RxPresenter.DataListener<RspSearchInfo<RspStaffBill>> {
                override fun onSuccess(data: RspSearchInfo<RspStaffBill>?) {
                    view.queryEmployeeBillSuccess(data, currentPage > 1)
                }
            }, object : RxPresenter.ErrorListener {
                override fun onError(errorMsg: String?) {
                    view.queryEmployeeBillError(currentPage > 1)
                }
            }, isDialog)
        } else {
            request(accountModel.getStaffBill(currentPage, 10, bean.userId, time), object : RxPresenter.DataListener<RspSearchInfo<RspStaffBill>> {
                override fun onSuccess(data: RspSearchInfo<RspStaffBill>?) {
                    view.queryEmployeeBillSuccess(data, currentPage > 1)
                }
            }, object : RxPresenter.ErrorListener {
                override fun onError(errorMsg: String?) {
                    view.queryEmployeeBillError(currentPage > 1)
                }
            }, isDialog)
        }
    }

}

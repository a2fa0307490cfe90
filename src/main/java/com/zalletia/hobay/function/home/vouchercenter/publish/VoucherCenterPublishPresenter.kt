/*
 * Sends the publish request and checks the date picks for a voucher's claim start, claim end and
 * expiry. selectDatePicker stores a callback and opens a time picker, and onTimeSelect later
 * checks the picked date against the button that opened it. Each date is bounded by the one stored
 * before it: start, then overTime, then endTime. A date is stored and passed to the callback only
 * if it passes its checks. showTip throws to stop a caller at the first empty field.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.function.handelsdelegation.publish.TimePickHelper
import com.zalletia.hobay.function.home.vouchercenter.judge.JudgementPresenter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import java.util.Calendar
import java.util.Date

class VoucherCenterPublishPresenter: JudgementPresenter<VoucherCenterPublishContract.View>() ,OnTimeSelectListener,VoucherCenterPublishContract.Presenter{
    var mParcelableArrayExtra: java.util.ArrayList<RspBarterSelectGoods>? = null
    var mTimePickHelper: TimePickHelper? = null
    /**
     * These three dates form a chain: each later pick is checked against the earlier stored date.
     */
    var startTime : Date? = null
    var overTime : Date? = null
    var endTime: Date? = null
    /**
     * The callback is replaced on every selectDatePicker call, so it always belongs to the most
     * recently opened picker.
     */
    var callBack: ((Date?) -> Unit)? = null

    override fun save(req: VoucherCenterPublishReq, isDialog: Boolean) {
        request(getOrderModel().save(req), object : DataListener<Any> {
            override fun onSuccess(result: Any?) {
                view.save()
            }
        }, isDialog)
    }
    fun selectDatePicker(baseActivity: BaseActivity, view:View, date:Date?, callBack: (Date?)->Unit){
        this.callBack = callBack
        // The picker opens at the given date, or at the current time when the date is null.
        val endDate = Calendar.getInstance()
        if(date != null){
            endDate.time = date
        }
        mTimePickHelper = TimePickHelper(baseActivity, this).apply {
            setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(endDate)
                .show(view)
        }
    }
    override fun onTimeSelect(date: Date?, v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        // This value is negative when the pick is in the past. A null date throws here.
        val millis = (date!!.time - currentTimeMillis)

        when(v?.id){
            R.id.tvBeginTime->{
                // The check allows up to 59 s in the past. For example, picking 10:00 at 10:00:45
                // gives -45000 and passes. Picking 10:00 at 10:01:30 gives -90000 and is rejected.
                if(millis < -59000){
                    ToastUtils.showToast("领取时间不能小于当前时间")
                    return
                }
                val timeMillis = DateUtils.splitMillis(millis)
                if(timeMillis[0] >= 7){
                    ToastUtils.showToast("领取开始时间必须在当前时间的7天以内")
                    return
                }
                startTime = date
            }
            R.id.tvEndTime->{
                // If no start is stored, nothing is checked and overTime is not set, yet the
                // callback still runs.
                if(startTime != null){
                    val millis1 = (date.time - startTime!!.time)
                    // The claim end must fall between 60,000 ms and 1,296,000,000 ms after the
                    // start.
                    if (millis1 < 60 * 1000) {
                        ToastUtils.showToast("结束时间必须大于开始时间1分钟")
                        return
                    }
                    if (millis1 > 15 * 24 * 60 * 60 * 1000) {
                        ToastUtils.showToast("领取截止时间最长为15天")
                        return
                    }
                    overTime = date
                }
            }
            R.id.tvOutdate->{
                if(overTime != null){
                    val millis1 = (date.time - overTime!!.time)
                    if (millis1 < 24 * 60 * 60 * 1000) {
                        ToastUtils.showToast("到期时间必须大于领券时间24小时")
                        return
                    }
                    // The 30L forces Long arithmetic, because 30 days is 2,592,000,000 ms, which
                    // exceeds the Int maximum of 2,147,483,647. The 15-day limit above fits in
                    // Int.
                    if (millis1 > 30L * 24 * 60 * 60 * 1000) {
                        ToastUtils.showToast("到期时间最长为30天")
                        return
                    }
                    endTime = date
                }

            }
        }
        // This line is reached only when no check returned early, so a rejected pick leaves the
        // picker open and the callback uncalled. Views with other ids pass through unchecked.
        callBack?.invoke(date)
        mTimePickHelper?.dismiss()
    }
    fun showTip(et: EditText, tip :String){
        if (TextUtils.isEmpty(et.text.toString())) {
            ToastUtils.showToast(tip + "不能为空")
            et.requestFocus()
            // The exception aborts the caller's remaining steps after the toast and focus change.
            throw Exception("null")
        }
    }
}

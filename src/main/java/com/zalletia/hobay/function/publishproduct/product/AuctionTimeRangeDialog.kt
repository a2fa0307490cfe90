/*
 * Shows a bottom dialog with two wheel pickers for a start and an end time and passes both as
 * longs to a callback. Callers chain setTime, hide and setCompleteListener before showing it,
 * because onCreate reads mStartCalendar, mEndCalendar and hideHourMin when it builds the wheels.
 * Confirming checks that the start is not after the end, then invokes the callback and dismisses.
 * Cancel only dismisses.
 */
package com.zalletia.hobay.function.publishproduct.product

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.application.auction.dialog.WheelTimeContract
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import java.util.Calendar

class AuctionTimeRangeDialog(context: Context) : Dialog(context, R.style.SelectPhoneStyle), View.OnClickListener {
    /**
     * Both start at the moment the dialog is constructed; setTime overwrites them, and a null
     * argument keeps that default.
     */
    private val mStartCalendar = Calendar.getInstance()
    private val mEndCalendar = Calendar.getInstance()

    private var onClickListener: ((Long, Long) -> Unit)? = null
    private var hideHourMin = false

    private lateinit var startWheel: WheelTimeContract
    private lateinit var endWheel: WheelTimeContract

    /**
     * requestWindowFeature has to run before setContentView. The window attributes stretch the
     * dialog to full width and pin it to the bottom edge.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val window = super.getWindow()
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        attributes?.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window?.attributes = attributes
        super.setContentView(R.layout.dialog_select_auction_time)

        findViewById<Button>(R.id.btn_complete_address).setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel_address).setOnClickListener(this)
        super.setCancelable(true)
        val startView = findViewById<TextView>(R.id.start)
        startView.text = "开始时间"

        startWheel = WheelTimeContract(
                findViewById(R.id.start_year),
                findViewById(R.id.start_month),
                findViewById(R.id.start_day),
                findViewById(R.id.start_hour),
                findViewById(R.id.start_min)
        )
        endWheel = WheelTimeContract(
                findViewById(R.id.end_year),
                findViewById(R.id.end_month),
                findViewById(R.id.end_day),
                findViewById(R.id.end_hour),
                findViewById(R.id.end_min)
        )
        // Upper bound of the selectable range: one year after the end date
        val endC = Calendar.getInstance()
        // Only the year is changed, so the bound keeps the current month, day and time of day: an
        // end year Y gives a bound in year Y+1 on today's calendar date.
        endC.set(Calendar.YEAR, mEndCalendar.get(Calendar.YEAR) + 1)
        endWheel.setRange(mStartCalendar, endC)

        // Both wheels share one range. Its lower limit is mStartCalendar, which is the
        // construction time when setTime got no start.
        startWheel.setRange(mStartCalendar, endC)

        hideHourMin.setGone(
                findViewById(R.id.start_hour),
                findViewById(R.id.start_min),
                findViewById(R.id.end_hour),
                findViewById(R.id.end_min)
        )
        // Both wheels open on the end calendar's year, month and day; the start calendar serves
        // only as the lower limit of the range.
        startWheel.setDate(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DATE))
        endWheel.setDate(mEndCalendar.get(Calendar.YEAR), mEndCalendar.get(Calendar.MONTH), mEndCalendar.get(Calendar.DATE))
    }

    /**
     * Must be called before the first show: onCreate runs once, so later values never reach the
     * wheels.
     */
    fun setTime(startTime: Long?, endTime: Long?): AuctionTimeRangeDialog {
        if (startTime != null) {
            mStartCalendar.timeInMillis = startTime
        }
        if (endTime != null) {
            mEndCalendar.timeInMillis = endTime
        }
        return this
    }


    /**
     * Every click except a rejected confirm reaches dismiss, which is how the cancel button closes
     * the dialog.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<Button>(R.id.btn_complete_address) -> {
                val startTime = startWheel.getTime()
                val endTime = endWheel.getTime()
                // Equal times pass. An end before the start shows a toast and returns before
                // dismiss, leaving the dialog open for another pick.
                if (startTime > endTime) {
                    ToastUtils.showToast("开始时间不能大于结束时间")
                    return
                }
                onClickListener?.invoke(startTime, endTime)
            }
        }
        super.dismiss()
    }

    fun setCompleteListener(listener: ((Long, Long) -> Unit)?): AuctionTimeRangeDialog {
        this.onClickListener = listener
        return this
    }

    /**
     * true hides the hour and minute wheels of both pickers; like setTime, it only takes effect if
     * set before onCreate.
     */
    fun hide(hide: Boolean): AuctionTimeRangeDialog {
        this.hideHourMin = hide
        return this
    }
}

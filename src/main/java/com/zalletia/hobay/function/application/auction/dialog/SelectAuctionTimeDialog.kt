/*
 * A bottom-anchored, full-width dialog lets the user pick an auction start and end time on two
 * five-wheel pickers, both limited to the window given to setTime. Callers chain setTime and
 * onClickListener before show, because onCreate copies the two calendars into the wheels' ranges.
 * Pressing complete checks the picked pair and, only when every check passes, hands it to the
 * listener and dismisses; any other click just dismisses.
 */
package com.zalletia.hobay.function.application.auction.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.ToastUtils
import java.util.Calendar

class SelectAuctionTimeDialog(context: Context) : Dialog(context, R.style.SelectPhoneStyle), View.OnClickListener {

    /**
     * Both bounds hold the moment of construction until setTime replaces them.
     */
    private val startCalendar = Calendar.getInstance()
    private val endCalendar = Calendar.getInstance()
    fun setTime(startTime: Long, endTime: Long): SelectAuctionTimeDialog {
        startCalendar.timeInMillis = startTime
        endCalendar.timeInMillis = endTime
        return this
    }

    private var mListener: ((Long, Long) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before setContentView is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val lp = it.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            it.attributes = lp
        }
        setContentView(R.layout.dialog_select_auction_time)
        findViewById<Button>(R.id.btn_complete_address).setOnClickListener(this)
        findViewById<Button>(R.id.btn_cancel_address).setOnClickListener(this)
        setCancelable(true)
        startWheel = WheelTimeContract(findViewById(R.id.start_year), findViewById(R.id.start_month), findViewById(R.id.start_day),
                findViewById(R.id.start_hour), findViewById(R.id.start_min))
        endWheel = WheelTimeContract(findViewById(R.id.end_year), findViewById(R.id.end_month), findViewById(R.id.end_day),
                findViewById(R.id.end_hour), findViewById(R.id.end_min))
        // Both wheels share the same bounds, so either time can be picked anywhere in the window;
        // their order is checked only on confirm.
        startWheel.setRange(startCalendar, endCalendar)
        endWheel.setRange(startCalendar, endCalendar)
    }

    private lateinit var startWheel: WheelTimeContract
    private lateinit var endWheel: WheelTimeContract

    override fun onClick(v: View?) {
        // The view is matched by equality against the complete button, so every other view, such
        // as cancel, skips the checks and goes straight to dismiss.
        when (v) {
            findViewById<Button>(R.id.btn_complete_address) -> {
                val start = startWheel.selectedTime()
                val end = endWheel.selectedTime()
                // Each failed check shows a toast and returns early, which keeps the dialog open
                // and leaves the listener uncalled.
                if (start < System.currentTimeMillis()) {
                    ToastUtils.showToast("开拍时间不能小于当前时间")
                    return
                }
                if (startCalendar.timeInMillis > start) {
                    ToastUtils.showToast("开拍时间不能小于预期开始时间")

                    return
                }
                if (end > endCalendar.timeInMillis) {
                    ToastUtils.showToast("结束时间不能大于预期结束时间")
                    return
                }
                // At least 300000 ms must lie between the two; for example, start 10:00:00 and end
                // 10:04:59 differ by 299000 and are rejected.
                if (end - start < 5 * 60 * 1000) {
                    ToastUtils.showToast("结束时间不能晚于开始时间5分钟")
                    return
                }
                mListener?.invoke(start, end)
            }
        }
        dismiss()

    }

    fun onClickListener(listener: ((Long, Long) -> Unit)?): SelectAuctionTimeDialog {
        this.mListener = listener
        return this
    }
}

/*
 * Binds each ActInfoResponse to one activity-list row: the title, the begin–end time range, the
 * applicant count with its heat number, a registration status or countdown, the price text and the
 * first promotion image. The countdown comes from getRemainingText. It subtracts the current time
 * from the deadline built by getMillisTime, then splits the difference into days, hours and
 * minutes, and padTime zero-pads each part. The adapter keeps no state beyond the minute length
 * constant.
 */
package com.zalletia.hobay.function.application.act.list

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import java.util.Calendar

class ActListAdapterKT : RVAdapter<ActInfoResponse, VH>(R.layout.item_act_list) {

    companion object {
        /**
         * 取结束时间的日期与开始时间的时、分组合成的时间戳
         */
        fun getMillisTime(end: Long, start: Long): Long {

            // start gives only the hour and minute, and end gives only the year, month and day.
            // Seconds are set to 0, but milliseconds keep the current instant's value, because
            // other starts as Calendar.getInstance() and set does not clear them. For example, end
            // on day 10 at 08:00 and start on day 1 at 18:30 give day 10 at 18:30.
            val calendarA = Calendar.getInstance()
            calendarA.timeInMillis = start

            val calendarB = Calendar.getInstance()
            calendarB.timeInMillis = end

            val other = Calendar.getInstance()
            other.set(
                calendarB.get(Calendar.YEAR),
                calendarB.get(Calendar.MONTH),
                calendarB.get(Calendar.DAY_OF_MONTH),
                calendarA.get(Calendar.HOUR_OF_DAY),
                calendarA.get(Calendar.MINUTE),
                0
            )
            return other.timeInMillis
        }
    }

    /**
     * Milliseconds per minute, used to turn the remaining time into whole minutes.
     */
    private val ONE_MINUTE = 60000L

    override fun convert(helper: VH, item: ActInfoResponse) {
        val v = helper.getView<ImageView>(R.id.iv_act_pic)
        val context = v.context
        helper.setText(
            R.id.tv_act_title,
            item.title
        ).setText(
            R.id.tv_act_time,
            context.getString(
                R.string.time_interval,
                DateUtils.formatTime(item.beginTime, "yyyy/MM/dd HH:mm"),
                DateUtils.formatTime(item.endTime, "yyyy/MM/dd HH:mm")
            )
        ).setText(
            R.id.tv_act_visit,
            context.getString(
                R.string.number_of_applicants,
                if (item.totalCount > 0) "${item.count}/${item.totalCount}" else item.count.toString(),
                item.heatNum
            )
        )
        // isOver == 1 skips the countdown. Otherwise getRemainingText can still return the passed
        // text once the deadline is behind the clock.
        if (item.isOver==1){
            helper.setText(R.id.tv_act_result, R.string.registration_time_has_passed)
        } else {
            helper.setText(R.id.tv_act_result, getRemainingText(context, item.endTime,item.beginTime))
        }

        val priceScope = item.priceScope
        // Only the exact string "0.00" gets the free label. Any other spelling of zero goes
        // through setIconText.
        if (TextUtils.equals("0.00", priceScope)) {
            helper.setText(R.id.tv_act_price, "免费活动")
        } else {
            TextFormatUtils.setIconText(priceScope, helper.getView<TextView>(R.id.tv_act_price))
        }
        // Loads only the first image. With a null or empty list, no load call is made for this
        // row.
        if (item.promotionImages != null && item.promotionImages.size > 0) {
            val image = item.promotionImages[0]
            ImageLoader.loadImage(v, image.imageUrl)
        } else {
            // The clear stops a load still running for the row's earlier activity.
            Glide.with(v.context).clear(v)
            v.setImageDrawable(null)
        }
    }

    /**
     * 补全0
     */
    private fun padTime(time: Long): String {
        // Zero or negative becomes "00" and single digits get a leading zero. Larger values print
        // as they are, so 120 days stays "120".
        if (time <= 0) {
            return "00"
        }
        return if (time < 10) {
            "0$time"
        } else {
            "$time"
        }
    }

    /**
     * 剩余的天、时、分，已过期时返回已过报名时间
     */
    private fun getRemainingText(context: Context, endTime: Long, beginTime: Long): CharSequence? {
        // The deadline is endTime's date at beginTime's hour and minute, not endTime itself.
        val timDifference = getMillisTime(endTime, beginTime)-System.currentTimeMillis()
        if (timDifference <= 0) {
            return App.getInstance().getString(R.string.registration_time_has_passed)
        }
        var day = 0L
        var hour = 0L
        var minute = 0L
        // Integer division drops seconds and cascades the units. For example, 90,061,000 ms is
        // 1501 minutes, which is 25 h 1 min, which is 1 day 1 h 1 min.
        minute = timDifference / ONE_MINUTE
        if (minute >= 60) {
            hour = minute / 60
            minute %= 60
        }
        if (hour >= 24) {
            day = hour / 24
            hour %= 24
        }
        // Html.fromHtml parses the formatted resource text, so any markup in it renders as styled
        // spans.
        return Html.fromHtml(
            context.getString(
                R.string.act_time,
                padTime(day),
                padTime(hour),
                padTime(minute)
            )
        )
    }

}

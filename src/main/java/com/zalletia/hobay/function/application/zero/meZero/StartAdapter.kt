/*
 * Binds each bargain product row: the title, the price, the image and a status line chosen by
 * comparing the current time with the product's begin and end times. The chosen status also sets a
 * flag that is passed to setGone together with the share button and the countdown group. The share
 * button forwards the row's item to the listener.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class StartAdapter(val listener: MeZeroClickListener) : RVAdapter<PublishZeroBean, VH>(R.layout.item_zero_start) {
    override fun convert(helper: VH, item: PublishZeroBean) {
        helper.setText(R.id.tv_title, item.title)
        val shareButton = helper.getView<View>(R.id.btn_share)

        // The checks run in order: ended if now is at or past endTime, running if at or past
        // beginTime, and otherwise not started yet. isOver is true when ended or not started, and
        // false only while running.
        val isOver: Boolean = if (System.currentTimeMillis() >= item.endTime) {
            helper.setText(R.id.tv_des, "已结束")
            true
        } else if (System.currentTimeMillis() >= item.beginTime) {
            // The countdown runs from now until endTime, and getTime zero-pads each part.
            val date = DateUtils.durationBetween(System.currentTimeMillis(), item.endTime)
            helper.setText(R.id.tv_des, "后结束")
            helper.setText(R.id.tv_over_day, getTime(date.day))
            helper.setText(R.id.tv_over_hour, getTime(date.hour))
            helper.setText(R.id.tv_over_min, getTime(date.minute))
            false
        } else {
            helper.setText(R.id.tv_des, DateUtils.formatTime(item.beginTime, "yyyy-MM-dd HH:mm") + "  开始砍价")
            true
        }

        setGone(isOver, shareButton, helper.getView<View>(R.id.group))
        TextFormatUtils.setIconAmount(item.price, helper.getView<TextView>(R.id.tv_price))
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_logo), item.imgUrl)

        // A new listener is set on every bind, so a recycled row always shares the item it
        // currently shows.
        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener.share(item)
            }
        })
    }

    /**
     * Pads the value to two digits: null gives "00", 5 gives "05", and 42 stays "42".
     */
    private fun getTime(time: Long?): String {
        if (time == null) return "00"
        return if (time < 10) "0$time" else time.toString()
    }

}

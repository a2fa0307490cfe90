/*
 * Binds haggle list items to rows and runs a shared one-second countdown for them. convert records
 * in holderMap which item each view holder currently shows, and sets the buttons and labels by
 * item status. The handler walks that map every second, subtracts 1000 ms from each processing
 * item, and either rewrites its timer or fires onTimeOver. setNewData restarts the tick chain, and
 * each tick schedules the next, so destroy must be called to stop it.
 */
package com.zalletia.hobay.function.application.zero.haggleHome.myHaggle

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setFormattedAmount
import com.zalletia.hobay.utils.setGone
import java.util.HashMap

/**
 * Description: 我的砍价列表
 */
class MyHaggleProductAdapter : RVAdapter<RspMyHaggleListItem, VH>(R.layout.item_my_haggle_product) {

    //接入方完成
    var onTimeOver: ((RspMyHaggleListItem) -> Unit)? = null
    /**
     * Keyed by holder, so a recycled holder that is rebound in convert is overwritten to point at
     * its new item. The countdown reads only this map.
     */
    private val holderMap = HashMap<VH, RspMyHaggleListItem>()

    override fun setNewData(data: MutableList<RspMyHaggleListItem>?) {
        holderMap.clear()
        super.setNewData(data)
        // Pending ticks are removed before start so that a single message chain runs; calling
        // start twice without this would double the countdown speed.
        destroy()
        start()
    }

    override fun convert(holder: VH?, item: RspMyHaggleListItem?) {
        if (null != holder && null != item) {
            holderMap.values.removeAll { it === item }
            holderMap[holder] = item
            holder.addOnClickListener(R.id.tv_left).addOnClickListener(R.id.tv_right)

            ImageLoader.loadImage(holder.getView<ImageView>(R.id.iv_pic), item.mainImage)
            holder.setText(R.id.tv_name, item.title)
            setFormattedAmount(item.price, holder.getView<TextView>(R.id.tv_price))

            // Status decides which of the two buttons, the timer block and the text label are
            // visible; only 1 and 2 show the live timer, and only 3 shows both buttons.
            when (item.status) {
                0 -> {
                    setGone(true, holder.getView<View>(R.id.tv_right))
                    setGone(true, holder.getView<View>(R.id.tv_left))
                    setGone(true, holder.getView<View>(R.id.ll_time))
                    setGone(false, holder.getView<View>(R.id.tv_over_time))
                    holder.setText(R.id.tv_over_time, "未开始")
                }
                1, 2 -> {
                    setGone(false, holder.getView<View>(R.id.tv_right))
                    holder.setText(R.id.tv_right, "继续砍价")
                    setGone(true, holder.getView<View>(R.id.tv_left))
                    setGone(false, holder.getView<View>(R.id.ll_time))
                    setGone(true, holder.getView<View>(R.id.tv_over_time))
                    //倒计时
                    setTime(holder, item)
                }
                4 -> {
                    setGone(false, holder.getView<View>(R.id.tv_right))
                    holder.setText(R.id.tv_right, "再砍一次")
                    setGone(true, holder.getView<View>(R.id.tv_left))
                    setGone(true, holder.getView<View>(R.id.ll_time))
                    setGone(false, holder.getView<View>(R.id.tv_over_time))
                    holder.setText(R.id.tv_over_time, "砍价已过期")
                }
                3 -> {
                    setGone(false, holder.getView<View>(R.id.tv_right))
                    holder.setText(R.id.tv_right, "炫耀一下")
                    setGone(false, holder.getView<View>(R.id.tv_left))
                    setGone(true, holder.getView<View>(R.id.ll_time))
                    setGone(true, holder.getView<View>(R.id.tv_over_time))
                }
                else -> {
                    setGone(true, holder.getView<View>(R.id.tv_right))
                    setGone(true, holder.getView<View>(R.id.tv_left))
                    setGone(true, holder.getView<View>(R.id.ll_time))
                    setGone(false, holder.getView<View>(R.id.tv_over_time))
                    holder.setText(R.id.tv_over_time, "未知商品")
                }
            }
        }
    }

    /**
     * Uses the no-argument Handler constructor, so it runs on the Looper of the thread that builds
     * the adapter, and every tick touches bound row views directly.
     */
    val handle = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            msg ?: return
            for ((item, rspMyHaggleListItem) in holderMap) {
                if (rspMyHaggleListItem.isProcessing()) {
                    // The decrement is applied to the item itself, so it survives rebinding; 5000
                    // ms becomes 4000 after one tick.
                    rspMyHaggleListItem.remainderTime -= 1000
                    if (rspMyHaggleListItem.remainderTime <= 0) {
                        onTimeOver?.invoke(rspMyHaggleListItem)
                    }else{
                        setTime(item, rspMyHaggleListItem)
                    }
                }
            }
            // Rescheduling happens unconditionally, so the loop keeps going until destroy removes
            // the pending message.
            sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000)
        }
    }

    private val MSG_COUNT_DOWN = 1

    /**
     * The first tick arrives one second after this call, not immediately.
     */
    fun start() {
        handle.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000)
    }

    fun destroy() {
        handle.removeCallbacksAndMessages(null)
    }

    /**
     * Splits milliseconds into total hours, leftover minutes and leftover seconds; 3,725,000 ms
     * gives 1 hour, then 125,000 ms gives 2 minutes, then 5,000 ms gives 5 seconds, shown as 01,
     * 02, 05. Hours are not capped, so 100 or more hours print three digits.
     */
    private fun setTime(holder: VH, item: RspMyHaggleListItem) {
        val deadTime = item.remainderTime
        val hours = deadTime / 1000 / 60 / 60 //总小时数
        val minutes = deadTime % (1000 * 60 * 60) / 1000 / 60 //不足一小时的分钟数
        val second = deadTime % (1000 * 60) / 1000 //不足一分钟的秒数

        holder.setText(R.id.tv_hours, String.format("%02d", hours))
                .setText(R.id.tv_min, String.format("%02d", minutes))
                .setText(R.id.tv_second, String.format("%02d", second))
    }
}

/*
 * Inflates a message-list header with notice, logistics and dishonesty rows, and fills them from
 * data the caller passes in. Each row's own click listener reads its listener property on every
 * click, so the caller can set or replace those properties at any time after construction. The
 * setters update each row's time, description and unread badge on their own. They hide views when
 * the data is null or a count is zero or below.
 */
package com.zalletia.hobay.function.huanBusiness.mian

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.home.message.DishonestyResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.source.MessageBean
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.setGone

class HuanHeaderHelper(val act: BaseActivity, parent: ViewGroup) {
    /**
     * Inflated with attachToRoot false, so the caller must attach itemView itself, for example as
     * a list header.
     */
    val itemView: View = LayoutInflater.from(act).inflate(R.layout.item_head_message, parent, false)
    private val tvNoticeTime = itemView.findViewById<TextView>(R.id.tv_time)
    private val tvNoticeDes = itemView.findViewById<TextView>(R.id.tv_desc)
    private val tvNoticeUnread = itemView.findViewById<TextView>(R.id.msg_num)

    private val tvLogisticsTime = itemView.findViewById<TextView>(R.id.tv_time2)
    private val tvLogisticsDes = itemView.findViewById<TextView>(R.id.tv_desc2)
    private val tvLogisticsUnRead = itemView.findViewById<TextView>(R.id.msg_num2)

    private val tvDishonestyTime = itemView.findViewById<TextView>(R.id.tv_time3)
    private val tvDishonestyDes = itemView.findViewById<TextView>(R.id.tv_desc3)

    var noticeClick: View.OnClickListener? = null
    var logisticsClick: View.OnClickListener? = null
    var dishonestyClick: View.OnClickListener? = null

    init {
        itemView.findViewById<View>(R.id.rl1)?.apply {
            setOnClickListener { v ->
                noticeClick?.onClick(v)
            }
        }
        itemView.findViewById<View>(R.id.rl2)?.apply {
            setOnClickListener { v ->
                logisticsClick?.onClick(v)
            }
        }

        val dishonestyView = itemView.findViewById<View>(R.id.rl3)
        dishonestyView?.apply {
            setOnClickListener { v ->
                dishonestyClick?.onClick(v)
            }
        }

        // When the environment bean reports isYunFu, the whole dishonesty row is hidden, though
        // setDishonesty still writes into its views.
        if (Environmental.getBean().isYunFu) {
            setGone(true, dishonestyView)
        }
    }

    fun setNotice(bean: MessageBean?) {
        if (bean != null) {
            tvNoticeTime.text = DateUtils.formatTime(bean.sendTime, "yyyy-MM-dd HH:mm")
            tvNoticeDes.text = bean.content
        } else {
            // A null notice clears the texts but leaves the views visible, unlike the logistics
            // and dishonesty setters, which hide theirs.
            tvNoticeTime.text = ""
            tvNoticeDes.text = ""
        }
    }

    fun setLogistics(bean: OrdersDetailBean?) {
        if (bean != null) {
            setGone(false, tvLogisticsTime, tvLogisticsDes)
            tvLogisticsTime.text = DateUtils.formatTime(bean.updateTime, "yyyy-MM-dd HH:mm")
            val ordersDetailsForShows = bean.ordersDetailsForShows
            // When the list is null or its first item is null, the description keeps whatever text
            // it had before.
            if (ordersDetailsForShows?.get(0) != null) {
                tvLogisticsDes.text = String.format("订单已发货!您购买的[%s]", ordersDetailsForShows[0].productName)
            }
        } else {
            setGone(true, tvLogisticsTime, tvLogisticsDes)
        }
    }

    fun setDishonesty(resp: DishonestyResp?) {
        if (resp != null) {
            setGone(false, tvDishonestyTime, tvDishonestyDes)
            tvDishonestyTime.text = DateUtils.formatTime(resp.createTime, "yyyy-MM-dd")
            // A createTime of zero or below replaces the formatted date with blank text; for
            // example, createTime 0 shows no date.
            if (resp.createTime <= 0) tvDishonestyTime.text = ""
            tvDishonestyDes.text = resp.name
        } else {
            setGone(true, tvDishonestyTime, tvDishonestyDes)
        }
    }

    fun setNoticeNum(num: Int) {
        // A count of zero or below hides the badge; for example, 3 shows the badge with the text
        // "3".
        if (num <= 0) setGone(true, tvNoticeUnread)
        else {
            setGone(false, tvNoticeUnread)
            tvNoticeUnread.text = "$num"
        }
    }

    fun setLogistcsNum(num: Int) {
        // Same rule as the notice badge, applied to the logistics badge.
        if (num <= 0) setGone(true, tvLogisticsUnRead)
        else {
            setGone(false, tvLogisticsUnRead)
            tvLogisticsUnRead.text = "$num"
        }
    }
}

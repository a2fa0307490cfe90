/*
 * Binds task-list rows, choosing which time and end views are visible and which badge shows from
 * the task's status code. Each row also shows the task type, amount, currency category and
 * remaining red-packet count. `setFinish` edits an item in place and redraws the list.
 */
package com.zalletia.hobay.function.home.taskcenter.list

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.taskcenter.TaskResp
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils

class TaskCenterAdapter : RVAdapter<TaskResp, VH>(R.layout.item_taskcenter_list) {
    /**
     * Category code the row labels as cash. `CBP` is not read in this adapter.
     */
    val CARSH = 1
    val CBP = 2

    override fun convert(helper: VH?, item: TaskResp?) {
        if (helper == null || item == null) {
            return
        }
        // Statuses -1 and -2 show the day and time views. Status 1 shows the finished badge. Any
        // other value, such as 0 or 2, shows the ended badge instead.
        when (item!!.status) {
            -1 -> {
                helper.setVisible(R.id.tvEnd, false)
                helper.setVisible(R.id.tvDay, true)
                helper.setVisible(R.id.tvTime, true)
            }
            -2 -> {
                helper.setVisible(R.id.tvEnd, false)
                helper.setVisible(R.id.tvDay, true)
                helper.setVisible(R.id.tvTime, true)
            }
            1 -> {
                helper.setVisible(R.id.tvEnd, true)
                helper.setVisible(R.id.tvDay, false)
                helper.setVisible(R.id.tvTime, false)
                helper.setBackgroundRes(R.id.tvEnd, R.drawable.ic_taskcenter_finish)
            }
            else -> {
                helper.setVisible(R.id.tvEnd, true)
                helper.setVisible(R.id.tvDay, false)
                helper.setVisible(R.id.tvTime, false)
                helper.setBackgroundRes(R.id.tvEnd, R.drawable.ic_taskcenter_end)
            }
        }
        // Builds the text "剩余" + count + "个红包", with the count colored white. For example, 5 shows
        // as 剩余5个红包.
        val builder = SpanBuilder.with(mContext, "剩余").append(item!!.availableNum.toString()).setForegroundColor(mContext.getResources().getColor(R.color.white)).append("个红包").build()
        // Only taskType 1 gets the follow-the-shop label. Every other type gets the
        // share-to-Moments label.
        helper.setText(R.id.tvName, if (item!!.taskType == 1) "关注商家领红包" else "分享到“微信朋友圈”可领取红包")
        val tvSum = helper.getView(R.id.tvSum) as TextView
        TextFormatUtils.setAmount(item.amount, tvSum)
        // Only category 1 (`CARSH`) shows the padded cash label. Any other code shows the other
        // currency label.
        helper.setText(R.id.tvCategory, if (item!!.category == CARSH) "  现金  " else "易贝")
        helper.setText(R.id.tvSurplus, builder)
        helper.setText(R.id.tvDay, item!!.remainderDays.toString() + "天")
    }

    /**
     * `position` must be a valid index into `data`, or the lookup throws. A negative `num` leaves
     * the count unchanged, so `setFinish(3, -1)` only marks row 3 as finished.
     */
    fun setFinish(position: Int, num: Long) {
        data[position].status = 1
        if (num >= 0)
            data[position].availableNum = num
        notifyDataSetChanged()
    }
}

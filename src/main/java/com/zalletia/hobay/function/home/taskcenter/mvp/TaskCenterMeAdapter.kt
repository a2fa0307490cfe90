/*
 * Binds each MyTaskResp into a task-center list row. convert forwards every item to bindTaskItem.
 * That method switches between the finished and remaining-days views by status, then fills the
 * title, amount, category label and remaining-count text.
 */
package com.zalletia.hobay.function.home.taskcenter.mvp

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.taskcenter.MyTaskResp
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils

class TaskCenterMeAdapter : RVAdapter<MyTaskResp, VH>(R.layout.item_taskcenter_list) {

   /**
    * Category code compared with resp.category. A value of 1 selects the padded cash label, and
    * every other category shows 易贝.
    */
   val  CARSH = 1
    val CBP = 2

    override fun convert(helper: VH?, item: MyTaskResp?) {
        bindTaskItem(helper, item)
    }

    /**
     * 绑定Item
     */
    protected fun bindTaskItem(holder: VH?, resp: MyTaskResp?) {
        // If either argument is null, binding is skipped entirely and none of the row's views are
        // touched.
        if (resp == null || holder == null) {
            return
        }
        //任务是否结束
        if (resp.status != 2) {
            // Only status 2 counts as finished. Any other status hides the end badge and shows the
            // days counter and divider.
            holder.setVisible(R.id.tvFinish, false)
            holder.setVisible(R.id.tvDay, true)
            holder.setVisible(R.id.divider, true)
            // For example, remainderDays 5 is shown as 5天.
            holder.setText(R.id.tvDay, resp.remainderDays.toString() + "天")
        } else {
            holder.setVisible(R.id.tvFinish, true)
            holder.setVisible(R.id.tvDay, false)
            holder.setVisible(R.id.divider, false)
            holder.setBackgroundRes(R.id.tvFinish, R.drawable.ic_taskcenter_end)
        }

        //剩余个红包
        val content = SpanBuilder.with(mContext, "剩余")
            .append(resp.availableNum.toString())
            .setForegroundColor(mContext!!.getResources().getColor(R.color.white))
            .append("个红包")
            .build()

        // taskType 1 gets the follow-my-shop title; every other type gets the WeChat Moments share
        // title.
        holder.setText(R.id.tvTitle, if (resp.taskType == 1) "关注我的店铺，可以领取一个红包" else "分享到“微信朋友圈”可领取红包")
        val amount = holder.getView<TextView>(R.id.tvAmount)
        amount.setText(TextFormatUtils.formatNumber(resp.amount, true))
        holder.setText(R.id.tvCategory, if (resp.category == CARSH) "  现金  " else "易贝")
        holder.setText(R.id.tvContent, content)
    }
}

/*
 * Binds each novice task to a list row with an icon, a bold title, a reward line, a description
 * and an action button. The button's label, gradient and enabled state depend on the task's finish
 * status. The button is only registered for child clicks here, so the host decides what a press
 * does.
 */
package com.zalletia.hobay.function.login2.register.scs.task

import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.login.RspNewTaskBean
import com.zalletia.hobay.utils.formatAmount
import com.zalletia.hobay.utils.getDp

class NoviceTaskAdapter(data: List<RspNewTaskBean>?) : RVAdapter<RspNewTaskBean, VH>(R.layout.item_novice_task, data) {

    override fun convert(helper: VH?, item: RspNewTaskBean?) {
        // A null holder or item returns before any binding, so the row keeps whatever it showed
        // before.
        if (helper == null || item == null) return
        helper.addOnClickListener(R.id.tv_finish)
        helper.setImageResource(R.id.iv_icon, item.icon)
        helper.setText(R.id.tv_title, item.title ?: "")
        helper.getView<TextView>(R.id.tv_title).apply {
            // The check skips setting fake bold again when a recycled row is rebound.
            if (paint != null && !paint.isFakeBoldText) {
                paint?.isFakeBoldText = true
            }
        }
        // If formatAmount returns null, it becomes an empty string, so the line still starts with
        // a plus sign and ends with the amount type.
        helper.setText(R.id.tv_points, "+" + (formatAmount(item.amount) ?: "") + item.amountType)
        helper.setText(R.id.tv_description, item.description ?: "")
        helper.getView<TextView>(R.id.tv_finish).apply {
            // Rows are recycled, so the button is re-enabled before the status is applied. Without
            // this, a row that once showed status 2 would stay disabled for other tasks.
            if (!isEnabled) isEnabled = true
        }.run {
            var shape: GradientDrawable
            // 1: 可领取奖励, 2: 已完成, 其余: 去完成
            when (item.finishStatus) {
                1 -> {
                    text = "\u9886\u53d6\u5956\u52b1"
                    shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            ContextCompat.getColor(mContext, R.color.color_38ABFF),
                            ContextCompat.getColor(mContext, R.color.color_4D8EF5)))
                }
                2 -> {
                    text = "\u5df2\u5b8c\u6210"
                    shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            ContextCompat.getColor(mContext, R.color.DBDBDB),
                            ContextCompat.getColor(mContext, R.color.CBCBCB)))
                    // Only status 2 disables the button, so it raises no click.
                    isEnabled = false
                }
                else -> {
                    text = "\u53bb\u5b8c\u6210"
                    shape = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                            ContextCompat.getColor(mContext, R.color.FF8338),
                            ContextCompat.getColor(mContext, R.color.F55C4D)))
                }
            }
            // A fresh drawable is built on every bind, so colours never carry over between rows.
            // The 26 corner radius goes through getDp.
            shape.shape = GradientDrawable.RECTANGLE
            shape.gradientType = GradientDrawable.LINEAR_GRADIENT
            shape.cornerRadius = 26f.getDp()
            background = shape
        }
    }
}

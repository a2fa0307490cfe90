/*
 * Binds one row of a staff salary or welfare list, filling the same item_staffinfo_salary layout
 * from either a welfare record or a salary record. convert checks the item's runtime class.
 * Welfare rows show their amount and an optional reason. Salary rows hide the reason and describe
 * the setting based on the type passed to the constructor.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.TimeUtils

class StaffSalaryAdapter(
        val type: Int
) : RVAdapter<MultiItemEntity, VH>(R.layout.item_staffinfo_salary) {
    override fun convert(helper: VH?, item: MultiItemEntity?) {
        if (helper == null || item == null) return
        // Fetched once because both branches set its visibility; rows are recycled, so each branch
        // must set it explicitly or a previous row's reason would stay visible.
        val textView = helper.getView<TextView>(R.id.tv_salary_welfare_reason)

        if (item is RspMyWeal) {
            with(item) {
                helper.setText(R.id.tv_salary_welfare_date, TimeUtils.formatTime(createTime, "yyyy-MM-dd"))
                helper.setText(R.id.tv_salary_welfare_time, TimeUtils.formatTime(createTime, "HH:mm"))
                helper.setText(R.id.tv_salary_welfare_point, TextFormatUtils.formatTwoDecimals(cbp))
                // 原因
                if (TextUtils.isEmpty(note)) {
                    textView.visibility = View.GONE
                } else {
                    textView.visibility = View.VISIBLE
                    helper.setText(R.id.tv_salary_welfare_reason, note)
                }
            }
        } else if (item is RspMySalary) {
            with(item) {
                helper.setText(R.id.tv_salary_welfare_date, TimeUtils.formatTime(createTime, "yyyy-MM-dd"))
                helper.setText(R.id.tv_salary_welfare_time, TimeUtils.formatTime(createTime, "HH:mm"))
                textView.visibility = View.GONE
                // 按记录自身的类型显示
                when(type) {
                    1 /*金额*/-> {
                        helper.setText(R.id.tv_salary_welfare_point, "设置额度${TextFormatUtils.formatTwoDecimals(shareLimit)}")
                    }
                    2 /*比例*/ -> {
                        helper.setText(R.id.tv_salary_welfare_point, "设置比例${Math.round(ratio * 100)}/100")
                    }
                    else -> Unit
                }
            }
        }
    }
}

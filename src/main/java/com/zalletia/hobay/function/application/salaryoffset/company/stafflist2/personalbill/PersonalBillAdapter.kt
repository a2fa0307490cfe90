/*
 * Shows one staff member's bill entries as list rows, each with a title, a time and an amount. The
 * title comes from the entry's type code and its cancel flag. A cancelled entry with a positive
 * amount gets a minus sign and the refund title.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils

class PersonalBillAdapter : RVAdapter<RspStaffBill, VH>(R.layout.item_personalbill) {

    override fun convert(helper: VH?, item: RspStaffBill?) {
        if (helper == null || item == null) return
        // The sign is dropped before formatting, so -12.5 and 12.5 both start as "12.50". A sign
        // is added back below only for a cancelled entry with a positive amount.
        var money = TextFormatUtils.formatTwoDecimals(Math.abs(item.money)).toString()
        // A cancelled bill with a positive amount is shown as a refund
        val title = when {
            // For a cancelled entry with money 30, the amount becomes "-30.00". A cancelled entry
            // with money 0 or less falls back to the same type titles as an entry that is not
            // cancelled. Unknown type codes give an empty title in both cases.
            item.cancelType != 0 -> {
                if (item.money > 0) {
                    money = "-$money"
                    "退款"
                } else
                    when (item.type) {
                        20 -> "转账"
                        2 -> "商品交易"
                        6 -> "入会费"
                        36 -> "优惠券"
                        else -> ""
                    }
            }
            item.type == 20 -> "转账"
            item.type == 2 -> "商品交易"
            item.type == 6 -> "入会费"
            item.type == 36 -> "优惠券"
            else -> ""
        }
        helper.setText(R.id.tv_title, title)
        // The format has no year, so entries from different years with the same month, day and
        // time show the same text.
        helper.setText(R.id.tv_time, DateUtils.formatDate(item.date, "MM-dd HH:mm"))
        helper.setText(R.id.tv_consume, money)
    }
}

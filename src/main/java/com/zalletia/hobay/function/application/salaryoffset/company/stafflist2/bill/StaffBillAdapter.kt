/*
 * Binds one staff mortgage bill to a list row, filling the avatar, a departed marker, the name,
 * the amount used and the write-off amount.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.bill

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.staff.RspMortgageBill
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.format
import com.zalletia.hobay.utils.image.ImageLoader
import java.math.RoundingMode

class StaffBillAdapter :
    RVAdapter<RspMortgageBill, VH>(R.layout.item_staffbill) {

    override fun convert(helper: VH?, item: RspMortgageBill?) {
        helper ?: return
        item ?: return

        ImageLoader.load(helper.getView<ImageView>(R.id.ivHead), item.headPortrait)
        // Statuses -1 and -2 both get the "(离职)" label.
        if (item.status == -1 || item.status == -2)
            helper.setText(R.id.tv_status, "(离职)")
        else
            helper.setText(R.id.tv_status, "")
        helper.setText(R.id.tvName, item.getName())
        helper.setText(R.id.tv_used, TextFormatUtils.formatTwoDecimals(item.consume))
        //核销金额
        helper.setText(R.id.tv_verificationPay,format(item.consume*item.ratio,2,RoundingMode.FLOOR).toString())
    }
}

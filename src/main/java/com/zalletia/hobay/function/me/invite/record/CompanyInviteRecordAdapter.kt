/*
 * Binds one invite record to a row of the list: the left text joins a fixed label line, the
 * company name and the creation date into one styled multi-line text, and the right text shows the
 * reward amount with a leading plus sign.
 */
package com.zalletia.hobay.function.me.invite.record

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.companyinvite.MyInvite
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils

/**
 * DESC:邀请记录adapter
 */
class CompanyInviteRecordAdapterKT(data: MutableList<MyInvite>?) : RVAdapter<MyInvite, VH>(R.layout.item_invite_record, data) {

    override fun convert(helper: VH?, item: MyInvite?) {
        // A null holder or item leaves the row as it was.
        if (helper != null && item != null) {
            // Only the year, month and day of the creation time are shown.
            val date = DateUtils.formatDate(item.createTime, "yyyy-MM-dd")
            val builder = SpanBuilder.with(mContext, "邀请奖励\n")
            // A null company name becomes an empty string, so the line break and date still follow
            // it.
            helper.setText(R.id.tvLeft, builder.append(item.companyName ?: "")
                    .setForegroundColor(mContext.resources.getColor(R.color.color_999999))
                    .append("\n")
                    .append(date)
                    .setRelativeSize(0.86f)
                    .setForegroundColor(mContext.resources.getColor(R.color.color_999999)).build())

            helper.setText(R.id.tvRight, "+" + TextFormatUtils.formatTwoDecimals(item.cbp))
        }
    }
}

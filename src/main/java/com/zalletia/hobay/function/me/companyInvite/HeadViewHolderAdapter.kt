/*
 * Binds each ranking row of the invite leaderboard shown in the company-invite header. Rows
 * alternate their background by layout position. The first three positions show a rank image, and
 * the rest show a numbered label. Every row also gets a masked nick name, a total amount and an
 * avatar. show is the shared helper for the image case and hides the number text.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.companyinvite.InviteRanking
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class HeadViewHolderAdapter(data: MutableList<InviteRanking>?) : RVAdapter<InviteRanking, VH>(R.layout.item_companyinvite_top_rv, data) {

    override fun convert(helper: VH?, ranking: InviteRanking?) {
        if (helper == null || ranking == null) return
        // Odd positions are white and even ones use color_fbf4eb, so position 0 is tinted, 1 is
        // white and 2 is tinted.
        if (helper.layoutPosition % 2 != 0) {
            helper.setBackgroundColor(R.id.pr, mContext.resources.getColor(android.R.color.white))
        } else {
            helper.setBackgroundColor(R.id.pr, mContext.resources.getColor(R.color.color_fbf4eb))
        }
        val iv1 = helper.getView<ImageView>(R.id.iv1)
        val tvNo = helper.getView<TextView>(R.id.tvNo)
        when (helper.layoutPosition) {
            0 -> {
                helper.setImageResource(R.id.iv1, R.drawable.ic_companyinvited_rate1)
                show(iv1, tvNo)
            }
            1 -> {
                helper.setImageResource(R.id.iv1, R.drawable.ic_companyinvited_rate2)
                show(iv1, tvNo)
            }
            2 -> {
                helper.setImageResource(R.id.iv1, R.drawable.ic_companyinvited_rate3)
                show(iv1, tvNo)
            }
            else -> {
                iv1.visibility = View.GONE
                tvNo.visibility = View.VISIBLE
                // Numbering is one-based: position 3 reads No.4 and position 9 reads No.10.
                helper.setText(R.id.tvNo, "No." + (helper.layoutPosition + 1))
            }
        }
        // Joins the results of first and last on nickName with three asterisks between them.
        helper.setText(R.id.tv_name, "${ranking.nickName.first()}***${ranking.nickName.last()}")
        // totalCbp is formatted to two decimal places and placed between the fixed label texts.
        helper.setText(R.id.tv_invite_get, "累计获得" + TextFormatUtils.formatTwoDecimals(ranking.totalCbp) + "易贝券")
        ImageLoader.load(helper.getView<ImageView>(R.id.iv_head), ranking.headPortrait)
    }

    fun show(iv1: ImageView, tvNo: TextView) {
        iv1.visibility = View.VISIBLE
        tvNo.visibility = View.GONE
    }


}

/*
 * Binds one sign-up record per row: name, company, sign date as yyyy-MM-dd, avatar and a colored
 * status label.
 */
package com.zalletia.hobay.function.supermarket.apply.b

import androidx.core.content.ContextCompat
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

/**
 * 报名列表
 *
 */
class ApplyListAdapter(layoutResId: Int) : RVAdapter<MarketMemberManageResp, VH>(layoutResId) {

    override fun convert(helper: VH?, item: MarketMemberManageResp?) {
        // A null holder or record leaves the row unbound.
        if (helper == null || item == null) return

        helper.setText(R.id.tvName, item.username)
        helper.setText(R.id.tvPlace, item.companyName)
        helper.setText(R.id.tvTime, DateUtils.formatTime(item.signTime, "yyyy-MM-dd"))

        val tvState = helper.getView<TextView>(R.id.tvState)
        when (item.status) {
            2 -> {
                // 2-未通过
                tvState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.FF7334))
                tvState.text = "未通过"
            }
            -1 -> {
                // -1-审核中
                tvState.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.F5B83C))
                tvState.text = "审核中"
            }
            else -> {
                // Other statuses blank the label but keep whatever text color the recycled row
                // last had, which does not show without text.
                tvState.text = ""
            }
        }

        ImageLoader.load(helper.getView<CircleImageView>(R.id.ivHead), item.headPortrait)
    }

}

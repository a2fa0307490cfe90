/*
 * The red packet card shared by FromHongBaoHolder and ToHongBaoHolder, built with HongBaoHelper:
 * a header with the icon, the note and the amount above a strip with the wallet label. bind fills it
 * from the MsgHongBaoBean a HongBaoMsg carries; a status of 2 (received) or 3 (expired) is added to
 * the strip.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.utils.getDp
import java.util.Locale

class HongBaoBubble(context: Context) {
    private val ivIcon = HongBaoHelper.createIcon(context)
    private val tvTitle = HongBaoHelper.createTvTitle(context, ivIcon.id)
    private val tvPrice = HongBaoHelper.createTvPrice(context, ivIcon.id, tvTitle.id)
    private val tvType = HongBaoHelper.createTvType(context)

    val view: LinearLayout = HongBaoHelper.createChild(context, HongBaoHelper.createRlTop(context, ivIcon, tvTitle, tvPrice), tvType).apply {
        layoutParams = LinearLayout.LayoutParams(getDp(230), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bind(bean: MsgHongBaoBean?) {
        val context = view.context
        if (bean == null) {
            tvTitle.text = context.getString(R.string.hong_bao_tips)
            tvPrice.text = ""
            tvType.text = ""
            return
        }
        tvTitle.text = if (TextUtils.isEmpty(bean.note)) context.getString(R.string.hong_bao_tips) else bean.note
        tvPrice.text = if (bean.amount >= 0) String.format(Locale.CHINA, "%.2f", bean.amount) else ""
        val state = when (bean.status) {
            2 -> " 已领取"
            3 -> " 已过期"
            else -> ""
        }
        tvType.text = (bean.payWay ?: "") + state
    }
}

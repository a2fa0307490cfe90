/*
 * The transfer card shared by FromTransferHolder and ToTransferHolder, built with
 * TransferHolderHelper: a header with the icon, the note and the amount above a strip with the
 * wallet label. bind fills it from the MsgTransferBean a TransferMsg carries.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.utils.getDp
import java.util.Locale

class TransferBubble(context: Context) {
    private val ivIcon = TransferHolderHelper.createIcon(context)
    private val tvTitle = TransferHolderHelper.createTitle(context, ivIcon.id)
    private val tvPrice = TransferHolderHelper.createTvPrice(context, ivIcon.id, tvTitle.id)
    private val tvType = TransferHolderHelper.createTvType(context)

    val view: LinearLayout = TransferHolderHelper.createChild(context).apply {
        layoutParams = LinearLayout.LayoutParams(getDp(230), ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(TransferHolderHelper.createRlTop(context).apply {
            addView(ivIcon)
            addView(tvTitle)
            addView(tvPrice)
        })
        addView(tvType)
    }

    fun bind(bean: MsgTransferBean?) {
        val context = view.context
        if (bean == null) {
            tvTitle.text = context.getString(R.string.transfer)
            tvPrice.text = ""
            tvType.text = ""
            return
        }
        tvTitle.text = if (TextUtils.isEmpty(bean.note)) context.getString(R.string.transfer) else bean.note
        tvPrice.text = String.format(Locale.CHINA, "%.2f", bean.amount)
        tvType.text = bean.payWay ?: ""
    }
}

/*
 * Fills one item_zero_record row for each bargain history record with the user's avatar, nickname,
 * note and price.
 */
package com.zalletia.hobay.function.application.zero.detail

import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail.BargainUserProductHistoriesBean
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class ZeroDetailAdapter : RVAdapter<BargainUserProductHistoriesBean, VH>(R.layout.item_zero_record) {
    override fun convert(helper: VH, item: BargainUserProductHistoriesBean?) {
        bindHistoryItem(helper, item)
    }

    protected fun bindHistoryItem(holder: VH?, item: BargainUserProductHistoriesBean?) {
        // When either the holder or the record is null, binding is skipped and the row's views are
        // left unchanged.
        if (holder == null || item == null) return

        ImageLoader.load(holder.getView<ImageView>(R.id.iv_user_logo), item.wechatHeadPortrait)
        holder.setText(R.id.tv_user_name, item.wechatNickname)
        holder.setText(R.id.tv_content, item.note)
        // The price goes through TextFormatUtils.setIconAmount instead of plain setText, so it
        // shows with its icon formatting.
        TextFormatUtils.setIconAmount(item.price, holder.getView<TextView>(R.id.tv_price))
    }
}

/*
 * Binds one search result per row of the selection list. It fills in the name, a price string
 * drawn in the icon typeface so its prefix icon renders, and the first product image when there is
 * one.
 */
package com.zalletia.hobay.function.application.auction.select

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.AuctionSearchResp
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class SelectAuctionAdapter(val type: Int) : RVAdapter<AuctionSearchResp, VH>(R.layout.item_select_auction) {
    override fun convert(helper: VH, item: AuctionSearchResp) {
        val ivImage: ImageView = helper.getView(R.id.iv_image)
        helper.setText(R.id.tv_name, item.name)
        // Type 0 formats the price with formatAmount and any other type uses formatNumber with the
        // true flag. Both results get the icon prefix.
        val priceDesc =
            if (type == 0) {
                TextFormatUtils.withIconPrefix(TextFormatUtils.formatAmount(item.price))
            } else {
                TextFormatUtils.withIconPrefix(TextFormatUtils.formatNumber(item.price, true))
            }

        val tvPrice = helper.getView<TextView>(R.id.tv_price)
        tvPrice.typeface = TextFormatUtils.getIconTypeface()
        tvPrice.text = priceDesc
        // A missing image list counts as empty
        if (item.productImages?.size ?: 0 > 0) {
            ImageLoader.loadImage(ivImage, item.productImages?.get(0)?.imageUrl)
        } else {
            // The clear stops a load still running for the row's earlier item.
            Glide.with(ivImage.context).clear(ivImage)
            ivImage.setImageDrawable(null)
        }
    }
}

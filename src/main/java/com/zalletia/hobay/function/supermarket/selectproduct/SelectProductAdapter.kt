/*
 * Binds one row of the product-selection list. The check view's selected flag mirrors the item's
 * checked state, and the cover image is loaded from the item's URL. The title is built from the
 * title, main storage id and product type, and the price is formatted by product type with a fixed
 * suffix. A null item or holder skips binding.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.view.View
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter

class SelectProductAdapter : RVAdapter<SelectProductBean, VH>(R.layout.item_chat_select_goods) {

    override fun convert(helper: VH?, item: SelectProductBean?) {

        item ?: return
        helper ?: return

        helper.getView<View>(R.id.iv_check).isSelected = item.checked
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_goods_cover), item.imageUrl)
        helper.setText(R.id.tv_chat_goods_title, ProductTitleFormatter.buildProductTitle(helper.itemView.context, item.title, item.mainStorageId, item.productType))
        helper.setText(R.id.tv_chat_goods_price, PriceFormatter(item.price, item.productType).append("\ue691").build())

    }
}

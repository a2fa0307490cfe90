/*
 * Binds each SelectProductBean into an item_bottom_sheet row, showing the cover image, a formatted
 * title and a price, and registering the confirm view for child clicks. convert passes straight to
 * bindHolder, which skips the row when either the holder or the item is null.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.widget.ImageView

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter

class SheetAda : RVAdapter<SelectProductBean, VH>(R.layout.item_bottom_sheet) {

    override fun convert(holder: VH?, item: SelectProductBean?) {
        bindHolder(holder, item)
    }

    protected fun bindHolder(helper: VH?, bean: SelectProductBean?) {
        if (bean == null || helper == null) return
        // This registers iv_delete so that its taps reach the adapter's item-child click
        // listener instead of the whole-row click.
        helper.addOnClickListener(R.id.iv_delete)
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_chat_goods_cover), bean.imageUrl)
        helper.setText(R.id.tv_chat_goods_title, ProductTitleFormatter.buildProductTitle(helper.itemView.context, bean.title, bean.mainStorageId, bean.productType))
        helper.setText(R.id.tv_chat_goods_price, PriceFormatter(bean.price,bean.productType).withText("\ue691").build())
    }

}

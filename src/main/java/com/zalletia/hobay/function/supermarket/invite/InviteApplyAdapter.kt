/*
 * Fills one list row with an invited product's image, title, stock count, an optional
 * purchase-limit label and a price string that PriceFormatter builds from the lowest price and
 * product type.
 */
package com.zalletia.hobay.function.supermarket.invite

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter

class InviteApplyAdapter : RVAdapter<InviteProductBean, VH>(R.layout.item_market_invite) {

    override fun convert(holder: VH?, item: InviteProductBean?) {
        // A null holder or item leaves the row unchanged.
        if (item == null || holder == null)
            return
        val img = holder.getView<ImageView>(R.id.iv_market_product_img)
        ImageLoader.load(img, item.firstImage?.imageUrl)
        holder.setText(R.id.rb_lefttopscore, item.title)
        holder.setText(R.id.tv_stock, "库存" + item.totalUsableQty)

        val limit = item.limitBuyQty
        // A null or non-positive limit clears the label, so a recycled row drops a stale limit; a
        // limit of 3 gives "限购3件".
        holder.setText(R.id.tv_limit_buy, if (limit != null && limit > 0) "限购${limit}件" else "")

        val price = item.minProductPrice
        val type = item.productType
        val formatStr = PriceFormatter(price, type).format()
        holder.setText(R.id.tv_market_product_price, formatStr)

    }
}

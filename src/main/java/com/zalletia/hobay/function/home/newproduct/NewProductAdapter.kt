/*
 * Binds each NewProductResp into one grid cell: title with its label, formatted price, product
 * image with circle and discount badges, and an area line whose content depends on firstCategory.
 */
package com.zalletia.hobay.function.home.newproduct

import android.text.TextUtils
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView

/**
 * 新品抢换adapter
 */

class NewProductAdapter : RVAdapter<NewProductResp, VH>(R.layout.item_together_product_single) {

    override fun convert(helper: VH, item: NewProductResp) {
        ProductTitleFormatter.setProductTitle(helper.getView<TextView>(R.id.product_label_title), item.title, item.mainStorageId, item.productType)
        TextFormatUtils.setFormattedAmount(item.price, helper.getView<TextView>(R.id.text_price))
        val dgp = helper.getView<ListProductImgView>(R.id.img)
        dgp.setJoinCircle(item.isJoinCircle)
        ImageLoader.loadImage(dgp.getProductView(), item.imageUrl)

        val price = item.price
        val distancePrice = item.distancePrice
        // When distancePrice is present, the plain amount set above is overwritten with a span
        // built from both distancePrice and price; otherwise the formatted price stays.
        if (distancePrice != null) {
            helper.setText(R.id.text_price, OrderUtils.buildPriceSpan(distancePrice, price))
        }
        dgp.setDiscount(item.discountType, item.discount)

        // With firstCategory 1 the area line is hidden when province is empty and otherwise shows
        // fixedAddress; any other value always shows businessArea, plus two spaces and the
        // formatted distance only when distance is non-null.
        if (item.firstCategory == 1) {
            helper.setVisible(R.id.text_area_store, !TextUtils.isEmpty(item.province))
            if (!TextUtils.isEmpty(item.province))
                helper.setText(R.id.text_area_store, item.fixedAddress)
        } else {
            helper.setVisible(R.id.text_area_store, true)
            val distance = item.distance
            helper.setText(R.id.text_area_store, item.businessArea + if (distance == null) "" else "  " + TextFormatUtils.formatDistance(distance))
        }
    }
}

/*
 * The rows of the shop's home tab: section titles and product cards (image, title, price with its
 * discount, popularity).
 */
package com.zalletia.hobay.function.shop2.home

import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView
import com.zalletia.hobay.view.tv.PriceFormatter

/**
 * Rows are ShopHomeItem values; the item type picks the layout and the branch in convert.
 */
class HomeHomeAdapter : RVMultiItemAdapter<MultiItemEntity, VH>(null) {

    init {
        // Title rows (ShopHomeItem.TYPE_TITLE) and product rows (TYPE_PRODUCT) each get their own
        // layout.
        addItemType(ShopHomeItem.TYPE_TITLE, R.layout.commerce_item_shop_home_title)
        addItemType(ShopHomeItem.TYPE_PRODUCT, R.layout.item_together_product_single)
    }

    override fun convert(helper: VH, item: MultiItemEntity?) {
        // A null item or one that is not a ShopHomeItem leaves the row unbound.
        val row = item as? ShopHomeItem ?: return
        // A title row sets only its heading and returns before any product view is bound.
        if (row.itemType == ShopHomeItem.TYPE_TITLE) {
            helper.setText(R.id.tv_home_title, row.title)
            return
        }
        // A product row that holds no product is left unbound.
        val product = row.product ?: return
        ProductTitleFormatter.setProductTitle(helper.getView(R.id.tv_productName), product.title,
                product.mainStorageId, product.productType)
        val price = helper.getView<TextView>(R.id.tv_totalMarketPrice)
        // The discounted price is shown in the icon typeface from TextFormatUtils.
        price.typeface = TextFormatUtils.getIconTypeface()
        price.text = PriceFormatter(product.price, product.discount, product.productType).formatDiscount()
        ImageLoader.loadProductImage(helper.getView<ListProductImgView>(R.id.iv_pic), product.imageUrl)
        // The popularity count is filled into the renqi string resource.
        helper.setText(R.id.tv_renqi, mContext.getString(R.string.renqi, product.renqi))
    }
}

/*
 * Binds each product that a voucher can be used on into one list row. The row shows the title, a
 * price text chosen by sale type, the image with its sale tag and barter-circle badge, and an
 * address line whose content depends on the first category.
 */
package com.zalletia.hobay.function.home.voucheruse

import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setInVisible
import com.zalletia.hobay.view.ListProductImgView

/**
 * 描述：代金券能用的商品
 */
class VoucherUseAdapter : RVAdapter<VoucherUseResp, VH>(R.layout.item_together_product_single) {
    /**
     * Rows with a null holder or a null item are left unbound.
     */
    override fun convert(helper: VH?, item: VoucherUseResp?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tvTitle, item.title)
            val price = item.price
            //设置价格样式
            helper.setTypeface(R.id.tvPrice, TextFormatUtils.getIconTypeface())
            // Sale types other than 1 and 2 show the plain formatted price.
            when (item.saleType) {
                //target 为折扣，按 target / 10 折算价格
                1 -> {
                    var priceTxt: CharSequence?
                    val method = item.target
                    // A target of zero means no discount is set, so the plain price is shown. For
                    // example, target 8 on price 100 builds the span from 80 and 100.
                    priceTxt = if (method == 0.0) {
                        TextFormatUtils.formatAmount(TextFormatUtils.formatNumber(price,
                                true))
                    } else {

                        OrderUtils.buildPriceSpan((method * price / 10), price)
                    }
                    helper.setText(R.id.tvPrice, priceTxt)
                }
                2 -> {
                    val priceTxt: CharSequence?
                    val discount = item.target


                    priceTxt = if (discount == 0.0) {
                        TextFormatUtils.formatAmount(TextFormatUtils.formatNumber(price,
                                true))
                    } else {
                        // Here the target itself is passed as the new price next to the original
                        // price, without any scaling.
                        OrderUtils.buildPriceSpan(discount, price)
                    }
                    helper.setText(R.id.tvPrice, priceTxt)
                }

                else -> helper.setText(R.id.tvPrice,
                        TextFormatUtils.formatAmount(TextFormatUtils.formatNumber(price,
                                true)))
            }
            val productImgLayout = helper.getView<ListProductImgView>(R.id.productImgLayout)
            // The tag gets the same sale type and target that were used for the price text.
            productImgLayout.showSaleTag(item.saleType, item.target)
            ImageLoader.loadImage(productImgLayout.getProductView(), item.imageUrl)
            productImgLayout.showBarterCircle(item.barterCircle==1)
            val shopType = item.firstCategory
            // For first category 1 the line shows fixedAddress, but only when province is
            // non-empty. Otherwise true is passed to setInVisible.
            if (shopType == 1) {
                if (TextUtils.isEmpty(item.province)) {
                    setInVisible(true, helper.getView(R.id.tv_address))
                } else {
                    setInVisible(false, helper.getView(R.id.tv_address))
                    helper.setText(R.id.tv_address, item.fixedAddress)
                }
            } else {
                setInVisible(false, helper.getView(R.id.tv_address))
                val distance = item.distance
                // Other categories always show the line. It holds the business area, followed by
                // two spaces and the formatted distance when a distance is present.
                helper.setText(R.id.tv_address, item.businessArea + (if ((distance == null)) "" else "  " + TextFormatUtils.formatDistance(distance)))
            }
        }
    }


}

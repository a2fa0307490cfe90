/*
 * Binds each shop search result to a row showing its logo, name, credit and VIP badges,
 * verification icon, address, follower count and up to three product thumbnails. Taps on the
 * enter-shop button and the three product slots are registered as child clicks. fillProduct fills
 * one slot with an image and a formatted price.
 */
package com.zalletia.hobay.function.home.search.result.shop

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.search.RspSearchShop
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.function.home.productdetail2.PDHelper
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import com.zalletia.hobay.view.tv.PriceFormatter

class ShopResultAdapter(list: MutableList<RspSearchShop>?) : RVAdapter<RspSearchShop, VH>(R.layout.item_rearched_shop, list) {

    /**
     * Called for each bound row; rows are reused, so every view is set or hidden on each call and
     * no earlier shop's state is left behind.
     */
    override fun convert(helper: VH?, item: RspSearchShop?) {
        if (helper == null || item == null) return
        helper.addOnClickListener(R.id.tv_goto_shop)
        .addOnClickListener(R.id.fl_p1)
        .addOnClickListener(R.id.fl_p2)
        .addOnClickListener(R.id.fl_p3)
        ImageLoader.load(helper.getView<ImageView>(R.id.iv_shop_icon), item.logo)
        helper.setText(R.id.tv_shop_name, item.companyName)
        val vip = helper.getView<ImageView>(R.id.iv_credit_level)
        // The credit badge is shown only when both the enterprise status and the personal status
        // are non-empty.
        if (TextUtils.isEmpty(item.enterpriseStatus) || TextUtils.isEmpty(item.personalStatus)) {
            setGone(true, vip)
        } else {
            setGone(false, vip)
            // Credit ranks 1 to 5 each pick a badge; any other value falls back to the rank 1
            // badge.
            vip.setImageResource(when (item.creditRank) {
                1 -> R.drawable.ic_credit_cha
                2 -> R.drawable.ic_credit_zhong_deng
                3 -> R.drawable.ic_credit_liang_hao
                4 -> R.drawable.ic_credit_you_xiu
                5 -> R.drawable.ic_credit_ji_hao
                else -> R.drawable.ic_credit_cha
            })
        }


        // 认证
        val auth = helper.getView<ImageView>(R.id.iv_goto_auth)
        // Enterprise verification takes priority, so a shop with both statuses shows the company
        // icon. The icon is hidden only when both statuses are empty.
        if (!TextUtils.isEmpty(item.enterpriseStatus)) {
            setGone(false, auth)
            auth.setImageResource(R.drawable.ic_auth_icon_company)
        } else {
            if (!TextUtils.isEmpty(item.personalStatus)) {
                setGone(false, auth)
                auth.setImageResource(R.drawable.ic_auth_icon_personal)
            } else {
                setGone(true, auth)
            }
        }

        // VIP ranks 1 to 5 map to badges; any other value shows the normal badge.
        helper.setImageResource(R.id.iv_vip, when (item.vipRank) {
            1 -> R.drawable.ic_vip_level_normal
            2 -> R.drawable.ic_vip_level_bai_yiing
            3 -> R.drawable.ic_vip_level_huang_jin
            4 -> R.drawable.ic_vip_level_bojin
            5 -> R.drawable.ic_vip_level_zhuan_shi
            else -> R.drawable.ic_vip_level_normal
        })


        PDHelper.fillAddress(item.province, item.city, helper.getView(R.id.tv_address))
        helper.setText(R.id.tv_followers, "关注数 ${item.concerns}")

        val productList = item.productList

        val llProduct = helper.getView<View>(R.id.ll_product)
        // A null or empty product list hides the whole product strip.
        if (productList != null && !productList.isEmpty()) {
            setGone(false, llProduct)
            // Fills slots from the start of the list and hides the rest. With 2 products, slots 1
            // and 2 are filled and slot 3 is hidden; items after the third are never shown.
            when {
                productList.size >= 3 -> {
                    val viewHolder = helper.getView<View>(R.id.fl_p1)
                    val viewHolder1 = helper.getView<View>(R.id.fl_p2)
                    val viewHolder2 = helper.getView<View>(R.id.fl_p3)
                    setInVisible(false, viewHolder, viewHolder1, viewHolder2)
                    fillProduct(helper.getView(R.id.iv_p1), helper.getView(R.id.tv_p1), productList[0])
                    fillProduct(helper.getView(R.id.iv_p2), helper.getView(R.id.tv_p2), productList[1])
                    fillProduct(helper.getView(R.id.iv_p3), helper.getView(R.id.tv_p3), productList[2])
                }
                productList.size >= 2 -> {
                    val viewHolder = helper.getView<View>(R.id.fl_p1)
                    val viewHolder1 = helper.getView<View>(R.id.fl_p2)
                    setInVisible(false, viewHolder, viewHolder1)
                    val viewHolder2 = helper.getView<View>(R.id.fl_p3)
                    setInVisible(true, viewHolder2)
                    fillProduct(helper.getView(R.id.iv_p1), helper.getView(R.id.tv_p1), productList[0])
                    fillProduct(helper.getView(R.id.iv_p2), helper.getView(R.id.tv_p2), productList[1])
                }
                else -> {
                    val viewHolder = helper.getView<View>(R.id.fl_p1)
                    setInVisible(false, viewHolder)
                    val viewHolder1 = helper.getView<View>(R.id.fl_p2)
                    val viewHolder2 = helper.getView<View>(R.id.fl_p3)
                    setInVisible(true, viewHolder1, viewHolder2)
                    fillProduct(helper.getView(R.id.iv_p1), helper.getView(R.id.tv_p1), productList[0])
                }
            }
        } else {
            setGone(true, llProduct)
        }
    }

    /**
     * The icon typeface is set before the price text, which uses the discount when present and
     * otherwise the regular price, formatted by product type.
     */
    private fun fillProduct(ivP1: ImageView, tvP: TextView, product: RspSearchedProduct) {
        ImageLoader.loadImage(ivP1, product.imageUrl)
        tvP.typeface = TextFormatUtils.getIconTypeface()
        tvP.text = PriceFormatter(if (product.discount != null) product.discount!! else product.price,product.productType).format()
    }
}

/*
 * Fills one recommended-product card from a HomeProductResp: the title, the price in tv_des and
 * the image from imageUrl. List storage is left to RVAdapter, and convert is the binding step for
 * each item.
 */
package com.zalletia.hobay.function.main.home2.adapter.item

import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class RecommendTypeAdapter : RVAdapter<HomeProductResp, VH>(R.layout.item_home_recomend) {

    override fun convert(helper: VH, item: HomeProductResp) {
        helper.setText(R.id.tv_bottom, item.title)

        val tv = helper.getView<TextView>(R.id.tv_des)
        // TextFormatUtils writes the formatted price, with its icon, straight into tv_des.
        TextFormatUtils.setIconAmount(item.price, tv)

        ImageLoader.displayImage(helper.getView<ImageView>(R.id.iv_img), item.imageUrl)
    }
}

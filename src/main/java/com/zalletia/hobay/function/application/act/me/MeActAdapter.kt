/*
 * Binds one row of the user's signed-up activity list: sign-up date, title, first image, a badge
 * when realDelete is 2, the option name and the price.
 */
package com.zalletia.hobay.function.application.act.me

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class MeActAdapter : RVAdapter<MeActListResponse, VH>(R.layout.item_me_act) {
    override fun convert(helper: VH, item: MeActListResponse) {
        helper.setText(R.id.tv_registration_time, DateUtils.convertDateFormat(item.createTime, "yyyy年MM月dd号") + "  报名")
        val promotionWithImage = item.promotionWithImage
        if (promotionWithImage != null) {
            helper.setText(R.id.tv_act_title, promotionWithImage.title)

            val promotionImages = promotionWithImage.promotionImages
            if (promotionImages != null && promotionImages.size > 0) {
                // Only the first image is used as the cover.
                ImageLoader.loadImage(helper.getView(R.id.iv_act_pic), promotionImages[0].imageUrl)
            }

            // The fragment treats realDelete 1 as deleted; here only the value 2 shows iv_down.
            helper.setVisible(R.id.iv_down,promotionWithImage.realDelete == 2)
        }
        val price = item.promotionOption?.price
        helper.setText(R.id.tv_price, item.promotionOption?.name)
        // A null or 0.0 price shows the free-activity label; a price such as 12.5 goes to
        // setIconAmount for the formatted amount view.
        if (price != null && price != 0.0) {
            TextFormatUtils.setIconAmount(price, helper.getView(R.id.tv_price_item))
        } else {
            helper.setText(R.id.tv_price_item, "免费活动")
        }
    }
}

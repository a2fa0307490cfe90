/*
 * Binds each auction product image bean to one item_product_des_img row by loading its imgUrl
 * through ImageLoader into the fiv_product_des ImageView.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.utils.image.ImageLoader

class AuctionIntroAdapter : RVAdapter<AuctionDetailResp.AuctionOlProductImagesBean,VH>(R.layout.item_product_des_img){

    override fun convert(helper: VH?, item: AuctionDetailResp.AuctionOlProductImagesBean?) {
        // A null holder or item leaves the row unbound instead of throwing.
        if (helper == null || item == null)
            return
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.fiv_product_des), item.imgUrl)
    }
}

/*
 * One qualification image per row, loaded from its URL.
 */
package com.zalletia.hobay.function.shop2.intro.other

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.utils.image.ImageLoader

/**
 * Each item is an image URL, shown in the commerce_item_other_info row layout.
 */
class OtherInfoAdapter(data: MutableList<String>?) : RVAdapter<String, VH>(R.layout.commerce_item_other_info, data) {

    override fun convert(helper: VH, item: String?) {
        // ImageLoader fills the row's image view from the URL as given.
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_other_info), item)
    }
}

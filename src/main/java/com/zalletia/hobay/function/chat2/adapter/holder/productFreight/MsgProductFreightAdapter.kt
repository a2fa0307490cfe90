/*
 * Binds the product rows of a product-freight message, showing each product's icon through
 * ImageLoader, its name and a label followed by its cCount. bigStyle chooses which of two row
 * layouts is used.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFreight

import android.view.ViewGroup
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.utils.image.ImageLoader

class MsgProductFreightAdapter(
    data: List<MsgProductDataBean>?,
    private val bigStyle: Boolean = false
) : RVAdapter<MsgProductDataBean, VH>(R.layout.item_msg_product_freight, data) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        // The layout is chosen each time a view holder is created, so bigStyle replaces the
        // resource given to the constructor before the base class inflates it.
        mLayoutResId = if (bigStyle) R.layout.item_msg_product_freight_dialog else R.layout.item_msg_product_freight
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(helper: VH?, item: MsgProductDataBean?) {
        helper?.apply {
            // A null item leaves the recycled row showing whatever it was last bound with.
            if (item != null) {
                val ivIcon = getView<ImageView>(R.id.ivIcon)
                ImageLoader.loadImage(ivIcon, item.cIcon)

                setText(R.id.tvName, item.cName)
                setText(R.id.tvNum, "数量 ${item.cCount}")
            }
        }
    }
}

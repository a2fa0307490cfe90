/*
 * Binds the company invite product list, which mixes product rows of view type 1 with a footer row
 * of type FOOT, each mapped to its own layout.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader

class CompanyInviteAdapterKT(data: MutableList<MultiItemEntity>?) : RVMultiItemAdapter<MultiItemEntity, VH>(data) {

    companion object {
        /**
         * A footer entity must report 0 as its item type to get the footer layout.
         */
        val FOOT = 0
    }

    init {
        addItemType(1, R.layout.item_companyinvite_produce);
        addItemType(FOOT, R.layout.item_companyinvite_foot);
    }


    override fun convert(holder: VH?, entity: MultiItemEntity?) {
        // Only product responses are filled in, so footer rows show their layout unchanged. Root
        // view clicks go to the adapter's child click listener.
        when (entity) {
            is InviteRecommendProductResp -> {
                holder?.setText(R.id.mTvTitle, entity.productTitle)
                TextFormatUtils.setIconAmount(entity.price, holder?.getView<TextView>(R.id.mTvPrice))
                ImageLoader.loadImage(holder?.getView<ImageView>(R.id.mIvPicture), entity.imageUrl)
                holder?.addOnClickListener(R.id.root)
            }
        }
    }
}

/*
 * Binds the collected products: cover, title and price of the product, and a delete button that
 * reports the row position and product id to the listener set from outside.
 */
package com.zalletia.hobay.function.me.attention

import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.utils.image.ImageLoader

class CollectionAdapterKT : RVAdapter<DiscountResponse, VH>(R.layout.account_item_collection) {

    private var onDeleteClick: ((position: Int, productId: Long) -> Unit)? = null

    fun setOnDeleteClickListener(listener: (position: Int, productId: Long) -> Unit) {
        onDeleteClick = listener
    }

    override fun convert(helper: VH, item: DiscountResponse) {
        val product = item.productWithImages ?: item.productWithImgAndDiscount
        ImageLoader.load(helper.getView<ImageView>(R.id.iv_pic), product?.productImages?.firstOrNull()?.imageUrl)
        helper.setText(R.id.tv_title, product?.title ?: product?.name ?: "")
        helper.setText(R.id.tv_price, if (product == null) "" else String.format("%.2f", product.price))
        helper.getView<android.view.View>(R.id.tv_delete).setOnClickListener {
            val position = helper.adapterPosition - headerLayoutCount
            if (position >= 0) onDeleteClick?.invoke(position, item.productId)
        }
    }
}

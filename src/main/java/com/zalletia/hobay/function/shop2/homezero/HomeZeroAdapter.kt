/*
 * Binds bargain product rows into the item_shop_zero layout, showing each product's image, title
 * and formatted price. It registers the tv_barter button as a child click target so the host can
 * react to that tap. The button's gradient background is built once per view holder when the
 * holder is created, not on every bind, so recycled rows keep it.
 */
package com.zalletia.hobay.function.shop2.homezero

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader

class HomeZeroAdapter : RVAdapter<RspHanggleListProduct, VH>(R.layout.item_shop_zero) {

    override fun convert(helper: VH?, item: RspHanggleListProduct?) {
        // A null holder or item leaves the row unbound.
        if (helper == null || item == null) return
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv), item.imgUrl)
        helper.setText(R.id.tvName, item.title)

        TextFormatUtils.setFormattedAmount(item.price, helper.getView<TextView>(R.id.tv_price))

        helper.addOnClickListener(R.id.tv_barter)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        val tvReceive = holder.getView<TextView>(R.id.tv_barter)
        val colors = intArrayOf(ContextCompat.getColor(mContext, R.color.FF8338), ContextCompat.getColor(mContext, R.color.F55C4D))
        // Left-to-right gradient with only the left-hand corners rounded
        val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        // The 15 is converted to pixels, so the corner size matches across screen densities.
        val r = getDp(15f)
        // The array holds x/y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the first and last pairs get r.
        drawable.cornerRadii = floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
        tvReceive.background = drawable
        return holder
    }
}

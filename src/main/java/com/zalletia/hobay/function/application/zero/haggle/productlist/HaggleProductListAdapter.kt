/*
 * Binds each haggle product row by loading its image, showing its title and a formatted price, and
 * marks the receive button as a child-click target so the hosting list can react to its taps. The
 * receive button's gradient background is built once per view holder when the holder is created,
 * not on every bind, so recycled rows keep it without rebuilding.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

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

class HaggleProductListAdapter : RVAdapter<RspHanggleListProduct, VH>(R.layout.item_haggle_product_list) {
    override fun convert(holder: VH?, product: RspHanggleListProduct?) {
        // A null holder or product leaves the recycled row unchanged.
        if (holder == null || product == null) {
            return
        }
        // Registering tv_get sends its taps to the adapter's item child click listener instead of
        // the row's item click listener.
        holder.addOnClickListener(R.id.tv_get)

        val image = holder.getView<ImageView>(R.id.iv_img)
        ImageLoader.loadImage(image, product.imgUrl)

        // A null title becomes an empty string, so a recycled row never keeps the previous
        // product's title.
        holder.setText(R.id.tv_title, product.title ?: "")
        val tvPrice = holder.getView<TextView>(R.id.tv_price)
        TextFormatUtils.setFormattedAmount(product.price, tvPrice)
    }

    override fun onCreateDefViewHolder(viewGroup: ViewGroup?, i: Int): VH {
        val vh = super.onCreateDefViewHolder(viewGroup, i)
        // Receive button gets an orange gradient rounded on its left side
        val getBtn = vh.getView<TextView>(R.id.tv_get)
        val gdColors = intArrayOf(ContextCompat.getColor(mContext, R.color.FF8338), ContextCompat.getColor(mContext, R.color.F55C4D))
        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gdColors)
        gd.shape = GradientDrawable.RECTANGLE
        gd.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Corner radii are x/y pairs in the order top-left, top-right, bottom-right, bottom-left;
        // setting 15dp on only the first and last pairs is what rounds the left side.
        gd.cornerRadii = floatArrayOf(getDp(15f), getDp(15f), 0f, 0f, 0f, 0f, getDp(15f), getDp(15f))
        getBtn.background = gd

        return vh
    }
}

/*
 * Binds home-page recommended products into grid cells, showing the title, a price whose style
 * depends on the discount type, a discount label, an image and a circle marker. The image cell's
 * aspect ratio is read from the image URL before the image is loaded, so each cell takes its
 * height before the bitmap arrives. When a holder is attached to the window, its image is loaded
 * again on the next frame. markDestroyed turns that reload off once the host is gone.
 */
package com.zalletia.hobay.function.home.product

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.main.home.HomeProductResp
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ListProductImgView

class RecommendAdapter : RVAdapter<HomeProductResp, VH>(R.layout.item_recommend_product) {

    override fun convert(helper: VH, item: HomeProductResp) {
        ProductTitleFormatter.setProductTitle(
            helper.getView(R.id.tv_title),
            item.title,
            item.mainStorageId,
            item.productType
        )

        val discountView = helper.getView<TextView>(R.id.tv_discount)
        val priceView = item.getPrice()
        helper.setTypeface(R.id.tv_price, TextFormatUtils.getIconTypeface())
        // Type 1 shows the discount value as a label, type 2 shows a fixed discount-price label,
        // and both build a price span from getPrice() and price; with no discount type, only the
        // formatted price is shown.
        when (item.discountType) {
            1 -> {
                discountView.text = TextFormatUtils.formatAmount(item.discount) + "折"
                helper.setText(R.id.tv_price, OrderUtils.buildPriceSpan(priceView, item.price))
            }
            2 -> {
                discountView.setText(R.string.discount_price)
                helper.setText(R.id.tv_price, OrderUtils.buildPriceSpan(priceView, item.price))
            }
            null -> {
                helper.setText(R.id.tv_price, TextFormatUtils.formatYuanFixed(TextFormatUtils.formatAmount(item.price)))
            }
        }

        helper.setGone(R.id.tv_h, item.isJoinCircle)
        // The discount label's visibility follows whether discountType is set, matching the
        // branches above.
        helper.setGone(R.id.tv_discount, item.discountType != null)

        val imgView = helper.getView<ListProductImgView>(R.id.image)
        val params = imgView.layoutParams as ConstraintLayout.LayoutParams


        val preRatio = params.dimensionRatio
        // A URL part that is not a number makes toInt throw inside parseRatio; the catch falls
        // back to a square cell.
        val curRatio = try {
            parseRatio(item.imageUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            "1:1"
        }
        // Layout params are set again only when the ratio changes, so a recycled holder with the
        // same shape does not request a new layout.
        if (!TextUtils.equals(preRatio, curRatio)) {
            params.dimensionRatio = curRatio
            imgView.layoutParams = params
        }

        ImageLoader.load(imgView, item.imageUrl)
    }

    private var destroyed = false

    fun markDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // Layout positions count header rows, so headerLayoutCount is subtracted to get the data
        // index.
        val item = getItem(holder.layoutPosition - headerLayoutCount)
        val image = holder.getView<ListProductImgView>(R.id.image)
        if (image != null)
            image?.post(object : Runnable {

                override fun run() {
                    // A runnable posted before markDestroyed(true) still runs, so the flag is
                    // checked here at run time.
                    if (image == null || destroyed) return
                    ImageLoader.load(image!!, item?.imageUrl)
                }
            })
    }

    // Reads "<width>x<height>" between the first '!' and the last '.' of the URL;
    // the height/width ratio is kept between 1 and 1.5.
    private fun parseRatio(url: String?): String {
        if (TextUtils.isEmpty(url)) return "1:1"
        val startIndex = url!!.indexOf("!")
        val endIndex = url.lastIndexOf(".")
        if (startIndex <= 0 || endIndex <= 0 || startIndex > endIndex) {
            return "1:1"
        }
        val tempS = url.substring(startIndex + 1, endIndex)
        val tempArgs = tempS.split("x")
        if (tempArgs.size < 2)
            return "1:1"
        // For example, "…!600x750.jpg" gives 750 / 600 = 1.25 and returns "1:1.25". A height no
        // larger than the width gives "1:1", and 900 or more over 600 is capped at "1:1.5".
        val baseWidth = tempArgs[0].toInt()
        val ratio = tempArgs[1].toInt() * 1.0f / baseWidth
        if (ratio <= 1) return "1:1"
        return if (ratio >= 1.5) {
            "1:1.5"
        } else {
            "1:$ratio"
        }

    }
}

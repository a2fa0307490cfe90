/*
 * Builds and fills the views of the product card used by the chat holders: the create functions
 * make a thumbnail, a name view and a price view, and bind writes one MsgProductDataBean into
 * them. The two text views are placed by RelativeLayout rules against the thumbnail's id. Those
 * rules only take effect when all three views are siblings inside the RelativeLayout that
 * createChild returns.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.product

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter

object ProductHolderHelper {

    fun createIv(context: Context): ImageView {
        return ImageView(context).apply {
            // A 64dp square; its id iv_single is the anchor passed to both text views.
            layoutParams = ViewGroup.LayoutParams(64.getDp(), 64.getDp())
            scaleType = ImageView.ScaleType.CENTER_CROP
            id = R.id.iv_single
        }
    }

    fun createTvName(context: Context, anchorId: Int): TextView {
        return TextView(context).apply {
            id = R.id.tv_name
            // -2 is WRAP_CONTENT; the name sits right of the thumbnail with its top aligned and is
            // cut with an ellipsis after two lines.
            layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                addRule(RelativeLayout.ALIGN_TOP, anchorId)
                addRule(RelativeLayout.RIGHT_OF, anchorId)
                leftMargin = context.resources.getDimensionPixelSize(R.dimen.margin_30px)
            }
            includeFontPadding = false
            setLineSpacing(2f.getDp(), 1f)
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 2
            setTextColor(ContextCompat.getColor(context, R.color.register_et_textcolror))
            textSize = 14f

        }

    }

    fun createTvPrice(context: Context, anchorId: Int): TextView {
        return TextView(context).apply {
            id = R.id.tv_price
            layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
                leftMargin = context.resources.getDimensionPixelSize(R.dimen.margin_30px)
                // Aligning to the anchor's bottom pins the price to the thumbnail's lower edge,
                // below the name.
                addRule(RelativeLayout.ALIGN_BOTTOM, anchorId)
                addRule(RelativeLayout.RIGHT_OF, anchorId)
            }

            setTextColor(ContextCompat.getColor(context, R.color.hobay_red))
            textSize = 14f

        }
    }


    fun createChild(context: Context): RelativeLayout {
        return RelativeLayout(context)
                .apply {
                    // -1 makes the card fill the parent's width while its height follows the
                    // content.
                    layoutParams = ViewGroup.LayoutParams(-1, -2)
                    setBackgroundResource(R.drawable.shape_round_rect_white)
                    setPadding(5.getDp(), 5.getDp(), 5.getDp(), 5.getDp())
                }
    }

    fun bind(iv: ImageView, tvName: TextView, tvPrice: TextView, msgProductBean: MsgProductDataBean) {
        ImageLoader.loadImage(iv, msgProductBean.cIcon)
        tvName.text = msgProductBean.cName

        // The price view is switched to the icon typeface, and its text comes from PriceFormatter,
        // built from the product type and the symbol given here.
        msgProductBean.cPrice.also { cPrice ->
            tvPrice.typeface = TextFormatUtils.getIconTypeface()
            tvPrice.text = PriceFormatter(0.01, msgProductBean.productType)
                    .symbol("\uE691")
                    .format(cPrice)
        }
    }
}

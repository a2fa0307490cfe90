/*
 * Builds the views of a transfer message card in code: a full-width vertical container, a 65dp top
 * bar with an icon, a title and a price, and a 20dp type strip. Each factory only creates and
 * styles one view, so the caller adds them to their parents. The icon and title get fixed ids so
 * they can act as RelativeLayout anchors. The title sits right of its anchor and aligns with its
 * top, and the price aligns with the anchor's bottom and with the left edge of a second id.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.transfer

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp

object TransferHolderHelper {
    fun createChild(context: Context) = LinearLayout(context).apply {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the container fills the width and wraps
        // its height.
        layoutParams = ViewGroup.LayoutParams(-1, -2)
        orientation = LinearLayout.VERTICAL

    }

    fun createRlTop(context: Context) = RelativeLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(-1, 65.getDp())
        setBackgroundResource(R.drawable.shape_dd594d_top_round_5)
    }


    fun createIcon(context: Context) = ImageView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(35.getDp(), 35.getDp()).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
            leftMargin = 15.getDp()
        }
        id = R.id.chat_iv_transfer_top_icon
        setImageResource(R.drawable.ic_transfer_icon)
    }

    fun createTitle(context: Context, anchorId: Int) = TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
            leftMargin = 10.getDp()
            rightMargin = 10.getDp()
            // A -1dp margin shifts the title one dp above the anchor's top. With the price's -1dp
            // bottom margin, the two texts reach slightly past the icon's edges.
            topMargin = (-1).getDp()
            addRule(RelativeLayout.RIGHT_OF, anchorId)
            addRule(RelativeLayout.ALIGN_TOP, anchorId)
        }
        id = R.id.chat_tv_transfer_top_title
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        textSize = 15f
        maxLines = 1
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    fun createTvPrice(context: Context, anchorId: Int, alLeftId: Int) = TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(-2, -2).apply {
            addRule(RelativeLayout.ALIGN_BOTTOM, anchorId)
            addRule(RelativeLayout.ALIGN_LEFT, alLeftId)
            bottomMargin = (-1).getDp()
        }
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        textSize = 15f
        maxLines = 1
    }

    fun createTvType(context: Context) = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(-1, 20.getDp())
        setBackgroundResource(R.drawable.shape_ffffff_bottom_round_5)
        // Text is centred vertically in the fixed 20dp height and starts 7dp from the left.
        gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
        setPadding(7.getDp(), 0, 0, 0)
        setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        textSize = 11f
    }
}

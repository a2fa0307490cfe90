/*
 * Builds the red packet bubble in code rather than XML. A header RelativeLayout with rounded top
 * corners holds the icon, title and price, and sits above a type strip with rounded bottom
 * corners, so the two read as one card. Callers create the icon first, pass its id as the title's
 * anchor, and pass the title's id as the price's alignment anchor. They then give the three views
 * to createRlTop and hand that result, with the type strip, to createChild.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.hongbao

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
import com.zalletia.hobay.utils.dp

/**
 * Builds the views of a red packet (hong bao) message bubble.
 */
object HongBaoHelper {
    /**
     * RelativeLayout resolves the RIGHT_OF, ALIGN_TOP, ALIGN_LEFT and BELOW rules only among its
     * own children, so the icon, title and price must all be added to this one layout.
     * minimumHeight keeps the header at least 65dp tall even when both texts are short.
     */
    fun createRlTop(context: Context, ivIcon: ImageView, tvTitle: TextView, tvPrice: TextView) = RelativeLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundResource(R.drawable.shape_dd594d_top_round_5)
        minimumHeight = 65.dp
        addView(ivIcon)
        addView(tvTitle)
        addView(tvPrice)
    }

    fun createIcon(context: Context) = ImageView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(29.dp, 35.dp).apply {
            leftMargin = 18.dp
            topMargin = 15.dp
        }
        // This fixed id is the value createTvTitle expects as anchorId; without it the title's
        // positioning rules have no sibling to attach to.
        id = R.id.aciv_icon
        setImageResource(R.drawable.ic_hong_bao_icon)
    }

    fun createTvTitle(context: Context, anchorId: Int) = TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            leftMargin = 10.dp
            rightMargin = 10.dp
            // The title sits to the right of the anchor and aligns with its top. Because its width
            // is MATCH_PARENT, it takes the rest of the row, and a single line with an END
            // ellipsis keeps long text from wrapping.
            addRule(RelativeLayout.RIGHT_OF, anchorId)
            addRule(RelativeLayout.ALIGN_TOP, anchorId)
        }
        id = R.id.tv_title
        ellipsize = TextUtils.TruncateAt.END
        maxLines = 1
        includeFontPadding = false
        text = context.getString(R.string.hong_bao_tips)
        setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        textSize = 15f
    }

    /**
     * The price gets no id and no text; its text is left for the caller to set. It shares the left
     * edge of alLeftId and sits 5dp below it, with 10dp kept above the header's bottom.
     */
    fun createTvPrice(context: Context, anchorId: Int, alLeftId: Int) = TextView(context).apply {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_LEFT, alLeftId)
            addRule(RelativeLayout.BELOW, alLeftId)
            bottomMargin = 10.dp
            topMargin = 5.dp
        }
        includeFontPadding = false
        setTextColor(ContextCompat.getColor(context, R.color.fefefe))
        textSize = 15f
        maxLines = 1
    }


    fun createTvType(context: Context) = TextView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20.dp)
        setBackgroundResource(R.drawable.shape_ffffff_bottom_round_5)
        gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        setPadding(7.dp, 0, 0, 0)
        setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        textSize = 11f
    }

    /**
     * The vertical order puts the header first and the type strip second, matching the top-rounded
     * and bottom-rounded backgrounds.
     */
    fun createChild(context: Context, rl: RelativeLayout, tvType: TextView) = LinearLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        addView(rl)
        addView(tvType)
    }
}

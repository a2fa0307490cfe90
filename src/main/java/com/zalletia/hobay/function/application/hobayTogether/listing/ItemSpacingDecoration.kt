/*
 * Gives each RecyclerView item a top gap and splits the horizontal spacing in half, one half on
 * each side. The outer half is dropped on the first and last grid columns so the columns keep even
 * edges. Offsets are set only when the adapter is an RVAdapter. Items of the listed view types and
 * full-span grid items keep the zero offsets from the superclass.
 */
package com.zalletia.hobay.function.application.hobayTogether.listing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.utils.DisplayUtils

/**
 * RecyclerView item 的间距
 */
class ItemSpacingDecoration : RecyclerView.ItemDecoration {

    /**
     * Both gaps default to 4dp, and adding 0.5 before toInt rounds to the nearest pixel.
     */
    private var spacing: Int = (DisplayUtils.dpToPx(4f) + 0.5).toInt()
    private var topSpacing: Int = (DisplayUtils.dpToPx(4f) + 0.5).toInt()

    constructor()

    constructor(spacing: Int, topSpacing: Int) {
        this.spacing = spacing
        this.topSpacing = topSpacing
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Example: with spacing 8 in a 3-column grid, column 0 gets left 0 and right 4, column 1
        // gets left 4 and right 4, and column 2 gets left 4 and right 0. The bottom gap is always
        // 0.
        var left = spacing / 2
        var right = spacing / 2
        val top = topSpacing
        val bottom = 0
        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)
        if (adapter is RVAdapter<*, *>) {
            val itemViewType = adapter.getItemViewType(position)
            if (itemViewType in arrayOf(1365, 819, 273, 546)) {
                //这些类型的 item 跳过间距
                return
            }

            val layoutManager = parent.layoutManager
            if (layoutManager is GridLayoutManager) {
                val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
                if (layoutManager.spanCount == spanSize) {
                    //占全部size时不设置间距
                    return
                }
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)



                when (spanIndex) {
                    0//第一列不设置左间距
                    -> left = 0
                    layoutManager.spanCount - 1 //最后一列不设置右间距
                    -> right = 0
                    else -> {
                    }
                }

            }

            outRect.set(left, top, right, bottom)
        }

    }
}

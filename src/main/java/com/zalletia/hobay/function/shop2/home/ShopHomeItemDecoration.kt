/*
 * Sets spacing for shop home list items: by default half of 5dp on each side, 5dp below and
 * nothing on top. Items of the listed view types and any layout that is not a grid keep these
 * defaults. Full-width grid items get 3dp below and no side insets. Other grid cells drop the
 * outer inset at the grid edges.
 */
package com.zalletia.hobay.function.shop2.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.utils.getDp

class ShopHomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division, so an odd pixel value rounds down; for example, if 5dp is 15px this
        // gives 7.
        var left = 5.getDp() / 2
        var right = left
        var bottom = 5.getDp()
        val top = 0
        val adapter = parent.adapter
        val job = parent.getChildAdapterPosition(view)
        val type = adapter?.getItemViewType(job)
        val layoutManager = parent.layoutManager
        when {
            // these view types keep the default offsets
            arrayOf(1365, 819, 273, 546).contains(type) -> {
                right = left
            }
            layoutManager !is GridLayoutManager -> {
                right = left
            }
            // An item spanning every column, such as span size 2 with spanCount 2, is treated as
            // full width.
            layoutManager.spanSizeLookup.getSpanSize(job) == layoutManager.spanCount -> {
                bottom = 3.getDp()
                left = 0
                right = left
            }
            else -> {
                bottom = 5.getDp()
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(job, layoutManager.spanCount)
                // With spanCount 3, column 0 gets left 0 and the half-gap on the right, column 2
                // gets the half-gap on the left and right 0, and column 1 gets the half-gap on
                // both sides.
                when (spanIndex) {
                    0 -> {
                        right = left
                        left = 0
                    }
                    (layoutManager.spanCount - 1) -> {
                        right = 0
                    }
                    else -> {
                        right = left
                    }
                }
            }
        }

        outRect.set(left, top, right, bottom)
    }
}

/*
 * Adds spacing around RecyclerView items. Each item gets decHeight above it and half of decWidth
 * on each side, and the first and last grid columns get a full decWidth on their outer edge. Only
 * RVAdapter lists are spaced, and header, footer, empty and loading rows are skipped.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.utils.DisplayUtils

/**
 * Both defaults turn 4dp into pixels, rounding by adding 0.5 before truncating.
 */
class CommonItemDecKT2(private val decWidth: Int = (DisplayUtils.dpToPx(4f) + 0.5).toInt(),
                       private val decHeight: Int = (DisplayUtils.dpToPx(4f) + 0.5).toInt())
    : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Two neighbouring halves add up to one decWidth between columns. For example, decWidth 10
        // over three columns gives left/right offsets of 10/5, 5/5 and 5/10.
        var left = decWidth / 2
        var top = decHeight
        var right = decWidth / 2
        var bottom = 0

        val adapter = parent.adapter
        val position = parent.getChildAdapterPosition(view)

        if (adapter !is RVAdapter<*, *>) {
            return
        }
        // 获取viewType
        val viewType = adapter.getItemViewType(position)
        // 查看viewType是否为无视类型
        if ((viewType in arrayOf(BaseQuickAdapter.EMPTY_VIEW,
                        BaseQuickAdapter.FOOTER_VIEW,
                        BaseQuickAdapter.HEADER_VIEW,
                        BaseQuickAdapter.LOADING_VIEW))) {
            return
        }
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanSize = layoutManager.spanSizeLookup.getSpanSize(position)
            val spanCount = layoutManager.spanCount
            // 一行只有一个item
            if (spanCount == spanSize) {
                // Full-width rows return early and keep the base call's empty offsets.
                return
            }
            // 当前position 所在的列号
            val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
            if (spanIndex == 0) {
                left = decWidth
            } else if (spanIndex == spanCount - 1) {
                right = decWidth
            }
        }
        outRect.set(left, top, right, bottom)
    }
}

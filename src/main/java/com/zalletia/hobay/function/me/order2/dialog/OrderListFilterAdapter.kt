/*
 * Shows order-status filter chips with single selection that can be toggled off, and enables or
 * disables each chip by the current first category. Changing firstCategory rebinds every row. The
 * selection is kept in lastSelectedPos as a layout position: clicks update it and redraw the old
 * row, and convert highlights the row that matches. getSelectedStatus turns that position into a
 * data index and falls back to a default item when nothing valid is selected.
 */
package com.zalletia.hobay.function.me.order2.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.source.FilterItemInfo
import com.zalletia.hobay.function.me.order2.OrderUtils

/**
 * 筛选状态adapter
 */
class OrderListFilterAdapter(date: MutableList<FilterItemInfo>, private val type: Int) :
    RVAdapter<FilterItemInfo, VH>(R.layout.item_product_filter_category, date) {

    /**
     * Setting this redraws all rows, because each row's enabled state is computed from it in
     * convert.
     */
    var firstCategory = 0
    set(value) {
        field = value
        notifyDataSetChanged()
    }

    init {
        onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                selectItem(adapter, view, position)
            }

        }
    }

    /**
     * -1 means no selection; any other value is a layout position, so header rows count toward it.
     */
    var lastSelectedPos: Int = -1

    override fun convert(helper: VH?, item: FilterItemInfo?) {
        if (helper == null || item == null) {
            return
        }
        val layoutPosition = helper.layoutPosition
        val checked = lastSelectedPos == layoutPosition
        // The selected and enabled flags are written only when they differ, so rebinding a row
        // does not repeat a state change it already has.
        if (helper.itemView?.isSelected != checked) {
            helper.itemView.isSelected = checked
        }
        val state = item.isEnableByCategory(firstCategory)
        if (helper.itemView.isEnabled != state) {
            helper.itemView.isEnabled = state
        }
        helper.setText(R.id.tv_tag, OrderUtils.getOrderStatusText(item.status, item.firstCategory, type))
    }

    private fun selectItem(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Tapping the selected chip again clears the selection and updates only the view that was
        // tapped.
        if (lastSelectedPos == position) {
            lastSelectedPos = -1
            view?.isSelected = false
        } else {
            val lastPosition = lastSelectedPos
            lastSelectedPos = position
            val itemCount = itemCount
            // The bounds check skips -1 and stale positions past the item count before refreshing
            // the old row so that it loses its highlight.
            if (lastPosition >= 0 && itemCount > lastPosition) {
                notifyItemChanged(lastPosition)
            }
            view?.isSelected = true
        }
    }

    fun getSelectedStatus(): FilterItemInfo {
        if (lastSelectedPos != -1) {
            // Header rows are subtracted: with one header and lastSelectedPos 3, this returns
            // data[2].
            val position = lastSelectedPos - headerLayoutCount
            val lastIndex = data.lastIndex
            if (position in 0..lastIndex) {
                return this.data[position]
            }
        }
        return FilterItemInfo(0, firstCategory)
    }
}

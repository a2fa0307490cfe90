/*
 * Handles taps in the product filter list, where rows are title rows (item type 101) or tag rows
 * (type 102). A tap on a title row of type 0 expands or collapses the tags beyond its maxItem
 * limit by inserting or removing rows in the adapter's data. A tap on a tag row toggles it as the
 * selected area or selected city. ProductFilterAdapter keeps the shared selection state: the
 * selected area and city items, their positions, and the address-info row and its position. Every
 * insert or removal shifts the stored positions so that they keep pointing at the same rows.
 */
package com.zalletia.hobay.function.home.search.result.product.dailog.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.utils.FastClickUtils

class FilterItemClickListener(pAdapter: ProductFilterAdapter) : BaseQuickAdapter.OnItemClickListener{
    /**
     * Adapter whose selection and position state is read and updated; taps arrive through the
     * adapter argument, which must be a ProductFilterAdapter or they are ignored.
     */
    private val filterAdapter = pAdapter
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Repeated taps in quick succession are dropped, so one expand or collapse is not applied
        // twice.
        if (FastClickUtils.getInstance().isRapidClick()) {
            return
        }

        if (adapter is ProductFilterAdapter) {
            val itemInfo = adapter.getItem(position) ?: return
            when (itemInfo.itemType) {
                // 标题
                101 -> {
                    // Only a FilterProductTitleInfo is handled as a title; other items with this
                    // type are ignored.
                    val info = if (itemInfo is FilterProductTitleInfo) itemInfo else return
                    if (info.type == 0) {
                        // Scrolls the list that contains the tapped row back to its first item.
                        val parent = view?.parent
                        if (parent is RecyclerView) {
                            parent.scrollToPosition(0)
                        }
                        val tagList = info.tagList
                        val maxItem = info.maxItem
                        // There are no hidden tags when the tag list fits within maxItem, so the
                        // arrow state is reset to 0 and the row is redrawn only if it changed.
                        if (tagList == null || tagList.size <= maxItem) {
                            if (info.arrowType != 0) {
                                info.arrowType = 0
                                adapter.notifyItemChanged(position)
                            }
                        } else {
                            // The collapsed title is followed by maxItem tag rows, so this is the
                            // last visible tag. For example, title at 3 and maxItem 6 gives 9, and
                            // hidden tags go in from 10.
                            val targetPosition = position + maxItem
                            val lastIndex = adapter.data.lastIndex
                            if (targetPosition < 0 || lastIndex < targetPosition) {
                                return
                            }
                            val target = adapter.data[targetPosition]
                            // Nothing is changed unless that row really is a tag row.
                            if (target.itemType != 102) return
                            when (info.arrowType) {
                                1 -> {
                                    // 展开
                                    info.arrowType = 2
                                    adapter.notifyItemChanged(position)
                                    // Tags from index maxItem to the end are the hidden ones: 10
                                    // tags with maxItem 6 gives 4 rows. The stored positions are
                                    // shifted by that count before the insert, so they still point
                                    // at the same rows afterwards.
                                    val subList = tagList.subList(maxItem, tagList.size)
                                    filterAdapter.setAddressInfoPosition(filterAdapter.getAddressInfoPosition() + subList.size)
                                    if (filterAdapter.getSelectedCityPosition() > targetPosition) filterAdapter.setSelectedCityPosition(filterAdapter.getSelectedCityPosition() + subList.size) // 更新选择的item position
                                    adapter.addData(targetPosition + 1, subList)
                                }
                                2 -> {
                                    // 收起
                                    info.arrowType = 1
                                    adapter.notifyItemChanged(position)
                                    // Covers the rows after the last visible tag, up to the
                                    // title's position plus its tag count, capped at the data
                                    // size. For example, title 3 with 10 tags covers 10 to 13.
                                    val sub = adapter.data.subList(targetPosition + 1, Math.min(position + tagList.size + 1, adapter.data.size))
                                    filterAdapter.setAddressInfoPosition(filterAdapter.getAddressInfoPosition() - sub.size)
                                    filterAdapter.setSelectedCityPosition(filterAdapter.getSelectedCityPosition() - sub.size) // 更新选择的item position

                                    // Clearing this subList view removes those rows from the
                                    // adapter's own data list, after the stored positions have
                                    // been moved back.
                                    val removedCount = sub.size
                                    sub.clear()
                                    adapter.notifyItemRangeRemoved(targetPosition + 1, removedCount)
                                }
                            }
                        }
                    }
                }
                // 标签
                102 -> {
                    val info = if (itemInfo is FilterProductCityContent) itemInfo else return
                    // 更新选中
                    when (info.type) {
                        // Type 0 tags are areas: tapping the selected one clears the selection,
                        // and tapping another moves the selection to it.
                        0 -> {
                            if (info.isSelected) {
                                filterAdapter.setSelectedAreaPosition(-1)
                                filterAdapter.setSelectedArea(null)
                            } else {
                                val oldPosition = filterAdapter.getSelectedAreaPosition()
                                // The earlier selected item is cleared before the new one is
                                // stored, so at most one area is marked selected.
                                filterAdapter.getSelectedArea()?.isSelected = false
                                filterAdapter.setSelectedAreaPosition(position)
                                filterAdapter.setSelectedArea(info)
                                // 刷新旧item
                                val productAdapter = adapter as ProductFilterAdapter
                                val lastIndex = productAdapter.data.lastIndex
                                // The old row is redrawn only if its stored index is still in
                                // range and still a tag row, since rows may have been added or
                                // removed since.
                                if (oldPosition in 0..lastIndex) {
                                    val oldItem = productAdapter.data.get(oldPosition)
                                    if (oldItem.itemType == 102) {
                                        adapter?.notifyItemChanged(oldPosition)
                                    }
                                }
                            }
                            // The toggle happens after the bookkeeping, so both branches above
                            // test the state from before the tap.
                            info.isSelected = !info.isSelected
                            // 刷新新item
                            view?.isSelected = info.isSelected
                        }
                        // Types 1 and 2 share one city selection, which also drives the
                        // address-info row.
                        1, 2 -> {
                            if (info.isSelected) {
                                filterAdapter.setSelectedCityPosition(-1)
                                filterAdapter.setSelectedCity(null)
                            } else {
                                val oldPosition = filterAdapter.getSelectedCityPosition()
                                filterAdapter.getSelectedCity()?.isSelected = false
                                filterAdapter.setSelectedCityPosition(position)
                                filterAdapter.setSelectedCity(info)
                                // 刷新旧item
                                val productAdapter = adapter as ProductFilterAdapter
                                val lastIndex = productAdapter.data.lastIndex
                                if (oldPosition in 0..lastIndex) {
                                    val oldItem = productAdapter.data.get(oldPosition)
                                    if (oldItem.itemType == 102) {
                                        adapter?.notifyItemChanged(oldPosition)
                                    }
                                }
                            }
                            info.isSelected = !info.isSelected

                            view?.isSelected = info.isSelected
                            // Puts the new selected state and the tapped tag's content into the
                            // address info, then refreshes that row.
                            filterAdapter.getAddressInfo()?.setTagSelected(info.isSelected)

                            filterAdapter.getAddressInfo()?.city = info.content
                            filterAdapter.notifyAddressChanged()

                        }
                    }
                }
            }
        }
    }

}

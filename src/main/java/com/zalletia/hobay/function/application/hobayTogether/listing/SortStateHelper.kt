/*
 * Keeps one sort option in a row of views selected, and cycles a price option between ascending
 * and descending. lastSelectedSort holds the selected view and starts as the first view. Only
 * changeState swaps it, moving isSelected with it. currentPriceState and the price icon change
 * together, and both are reset when another option replaces price.
 */
package com.zalletia.hobay.function.application.hobayTogether.listing

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R

class SortStateHelper(
    private val views: List<View>,
    private val tvPrice: View?
) {

    //点击排序项后要还原的View
    var lastSelectedSort: View? = if (views.isNotEmpty()) views[0] else null

    //记录价格状态 stateUnchecked 未选择 stateUp 升序 stateDown 降序
    companion object {
        @JvmStatic
        val stateUnchecked = 1
        @JvmStatic
        val stateUp = 2
        @JvmStatic
        val stateDown = 3
    }

    var currentPriceState: Int = stateUnchecked

    init{
        //初始化选中第一个排序项
        lastSelectedSort?.isSelected = true
    }

    /**
     * return true 点击的是已选中的非价格排序项 false 其他情况
     */
    fun handleSortClick(view: View): Boolean {
        if (lastSelectedSort == null) {
            return false
        }

        //如果要选择的view是上次点击的view，直接返回，否则重新拉取
        //如果点击的是价格排序
        if (view == lastSelectedSort && view != tvPrice) return true

        //改变价格状态
        var priceDrawableRes = R.drawable.ic_price_sort_uncheck

        //修改图标 切换排序
        if (view == tvPrice) {
            // Only the unchecked case calls changeState, because once price is up or down it is
            // already the selected view. The cycle runs from unchecked to up, then up and down
            // alternate.
            when (currentPriceState) {
                stateUnchecked -> {
                    currentPriceState = stateUp
                    changeState(view)
                    priceDrawableRes = R.drawable.ic_price_sort_up
                }
                stateUp -> {
                    currentPriceState = stateDown
                    priceDrawableRes = R.drawable.ic_price_sort_down

                }
                stateDown -> {
                    currentPriceState = stateUp
                    priceDrawableRes = R.drawable.ic_price_sort_up

                }
            }
            (tvPrice as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, priceDrawableRes, 0)
        } else {
            // A view that is neither in the list nor the price view changes nothing and returns
            // false.
            if (views.contains(view)) {//如果是排序项
                if (lastSelectedSort != null) {
                    if (lastSelectedSort!! == tvPrice) {//还原价格排序图标
                        currentPriceState = stateUnchecked
                        val drawable = ContextCompat.getDrawable(App.getInstance(), R.drawable.ic_price_sort_uncheck)
                        (tvPrice as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    }
                }
                changeState(view)
            }
        }
        return false

    }

    /**
     * Deselects the old view before selecting the new one, so exactly one view stays selected.
     */
    private fun changeState(view: View) {
        if (lastSelectedSort == null) return
        lastSelectedSort?.isSelected = false
        lastSelectedSort = view
        lastSelectedSort?.isSelected = true
    }
}

/*
 * The shop filter panel (ShopFilterDialog) in a three-column grid: the head (ShopFilterHeadHolder:
 * certification, shop or company, the located city and the chosen place) and below it the city
 * and province tags under their titles. One tag can be chosen at a time; it shows in the head,
 * where it can be switched off again, and the head's arrow hides or shows the tags. The head's
 * relocate button runs the location refresher the dialog sets.
 */
package com.zalletia.hobay.function.home.search.result.shop.dialog.filterhead

import android.graphics.Color
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo

class ShopFilterAdapter(date: MutableList<MultiItemEntity>?, recycler: RecyclerView) :
    RVMultiItemAdapter<MultiItemEntity, VH>(date) {

    val headHolder = ShopFilterHeadHolder(recycler)

    /** Every title and tag, also while they are hidden. */
    private var allRows: List<MultiItemEntity> = ArrayList(date ?: emptyList())

    private var locationRefresher: (() -> Unit)? = null

    init {
        addItemType(TYPE_TITLE, R.layout.home_item_filter_title)
        addItemType(TYPE_TAG, R.layout.home_item_filter_tag)
        setSpanSizeLookup { _, position -> if (data.getOrNull(position)?.itemType == TYPE_TAG) 1 else 3 }
        addHeaderView(headHolder.itemView)
        headHolder.onLocation = { locationRefresher?.invoke() }
        // The head switched its place tag on or off: the tag below follows.
        headHolder.onToggle = { notifyDataSetChanged() }
        headHolder.onSelectedTagClick = { arrowType -> showTags(arrowType == 2) }
        setOnItemClickListener { _, _, position -> onTagClick(position) }
        headHolder.arrowType = if (allRows.isEmpty()) 0 else 2
    }

    override fun setNewData(data: List<MultiItemEntity>?) {
        allRows = ArrayList(data ?: emptyList())
        headHolder.setSelectedCity(null, false)
        super.setNewData(data)
        headHolder.arrowType = if (allRows.isEmpty()) 0 else 2
    }

    /** The location refresher: asks for the location again. */
    fun setLocationRefresher(refresher: () -> Unit) {
        locationRefresher = refresher
    }

    private fun showTags(show: Boolean) {
        super.setNewData(if (show) ArrayList(allRows) else ArrayList())
    }

    private fun onTagClick(position: Int) {
        val tag = data.getOrNull(position) as? FilterProductCityContent ?: return
        if (tag.isSelected) {
            tag.isSelected = false
            headHolder.setSelectedCity(tag, false)
        } else {
            allRows.forEach { (it as? FilterProductCityContent)?.isSelected = false }
            tag.isSelected = true
            headHolder.setSelectedCity(tag, true)
        }
        notifyDataSetChanged()
    }

    override fun convert(helper: VH, item: MultiItemEntity?) {
        when (item) {
            is FilterProductTitleInfo -> {
                helper.setText(R.id.tv_filter_title, item.title)
                helper.setText(R.id.tv_filter_arrow, "")
            }
            is FilterProductCityContent -> {
                val tv = helper.getView<TextView>(R.id.tv_filter_tag)
                tv.text = item.content
                tv.isSelected = item.isSelected
                tv.setTextColor(if (item.isSelected) Color.WHITE else Color.parseColor("#333333"))
                tv.setBackgroundColor(if (item.isSelected) Color.parseColor("#FF4B00") else Color.parseColor("#F5F5F5"))
            }
        }
    }

    companion object {
        const val TYPE_TITLE = 101
        const val TYPE_TAG = 102
    }
}

/*
 * The rows of the product filter panel (ProductFilterDialog) in a three-column grid: section titles
 * (101, FilterProductTitleInfo), tags (102: categories, cities, provinces), the price row (103) and
 * the place row (104, FilterProductAddressInfo, with the located city and the city and province
 * tags below it). Taps on titles and tags go to FilterItemClickListener, which keeps the one chosen
 * category and the one chosen city or province here, with their positions. The place row's located
 * city is chosen instead of a city tag; the dialog reads every choice when the user finishes.
 */
package com.zalletia.hobay.function.home.search.result.product.dailog.adapter

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.search.FilterProductAddressInfo
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductPriceInfo
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.utils.ToastUtils

class ProductFilterAdapter(date: MutableList<MultiItemEntity>?) : RVMultiItemAdapter<MultiItemEntity, VH>(date) {

    /**
     * The chosen category tag and its index in data, not counting header views; -1 means none.
     */
    private var selectedArea: FilterProductCityContent? = null
    private var selectedAreaPosition = -1
    private var selectedCity: FilterProductCityContent? = null
    /**
     * Index of the chosen city or province tag in data. It becomes -1 while the place tags are
     * collapsed and is looked up again when they are expanded.
     */
    private var selectedCityPosition = -1
    /**
     * Index of the place row in data, or -1 when the list has none. findAddressInfo and
     * notifyAddressChanged refresh it.
     */
    private var addressInfoPosition = -1

    private var onLocationClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    init {
        addItemType(TYPE_TITLE, R.layout.home_item_filter_title)
        addItemType(TYPE_TAG, R.layout.home_item_filter_tag)
        addItemType(TYPE_PRICE, R.layout.home_item_filter_price)
        addItemType(TYPE_ADDRESS, R.layout.home_item_filter_address)
        // Tags share a row three by three; every other row takes the whole width.
        setSpanSizeLookup { _, position ->
            if (data.getOrNull(position)?.itemType == TYPE_TAG) 1 else 3
        }
        // The listener is given this adapter so it can read and write the selection fields through
        // the getters and setters below.
        setOnItemClickListener(FilterItemClickListener(this))
        findAddressInfo()
    }

    /**
     * The old choices and their positions point into the replaced list, so they are cleared first.
     * The place row is searched after super so its index refers to the new data.
     */
    override fun setNewData(data: List<MultiItemEntity>?) {
        selectedArea = null
        selectedAreaPosition = -1
        selectedCity = null
        selectedCityPosition = -1
        super.setNewData(data)
        findAddressInfo()
    }

    private fun findAddressInfo() {
        addressInfoPosition = data.indexOfFirst { it is FilterProductAddressInfo }
    }

    /**
     * A null item matches no branch, so nothing is bound for that row.
     */
    override fun convert(helper: VH, item: MultiItemEntity?) {
        when (item) {
            is FilterProductTitleInfo -> {
                helper.setText(R.id.tv_filter_title, item.title)
                helper.setText(R.id.tv_filter_arrow, arrowText(item.arrowType))
            }
            is FilterProductCityContent -> {
                val tv = helper.getView<TextView>(R.id.tv_filter_tag)
                tv.text = item.content
                showSelected(tv, item.isSelected)
                helper.itemView.isSelected = item.isSelected
            }
            is FilterProductPriceInfo -> bindPrice(helper, item)
            is FilterProductAddressInfo -> bindAddress(helper, item)
        }
    }

    /**
     * Both fields write into the same FilterProductPriceInfo, which selectedMinPrice and
     * selectedMaxPrice read back.
     */
    private fun bindPrice(helper: VH, item: FilterProductPriceInfo) {
        bindPriceField(helper.getView(R.id.et_min_price), item.min) { item.min = it }
        bindPriceField(helper.getView(R.id.et_max_price), item.max) { item.max = it }
    }

    /** Shows value and writes every edit back through store (empty text: no bound). */
    private fun bindPriceField(et: EditText, value: Double?, store: (Double?) -> Unit) {
        (et.tag as? TextWatcher)?.let { et.removeTextChangedListener(it) }
        // The recycled view's previous watcher has just been removed, so this setText does not
        // write into the item the view showed before. Whole numbers are shown without decimals:
        // 100.0 gives "100", 99.5 gives "99.5", and null gives an empty field.
        et.setText(value?.let { if (it == Math.floor(it)) it.toLong().toString() else it.toString() } ?: "")
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Text that is not a number, such as "12a", or empty text stores null, which means
                // no bound.
                store(s?.toString()?.trim()?.toDoubleOrNull())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        et.addTextChangedListener(watcher)
        // The watcher is kept in the view's tag so the next bind of this recycled view can remove
        // it.
        et.tag = watcher
    }

    private fun bindAddress(helper: VH, info: FilterProductAddressInfo) {
        val tvLocation = helper.getView<TextView>(R.id.tv_address_location)
        tvLocation.text = when (info.locationStatus) {
            FilterProductAddressInfo.LOCATION_SCS -> info.locationStr
            FilterProductAddressInfo.LOCATION_ERROR -> "定位失败"
            else -> "定位中"
        }
        showSelected(tvLocation, info.locationSelected)
        tvLocation.setOnClickListener {
            when (info.locationStatus) {
                FilterProductAddressInfo.LOCATION_SCS -> {
                    // A second tap on the located city clears its choice again.
                    val select = !info.locationSelected
                    info.setLocationSelected(select)
                    // The located city replaces a chosen city or province tag.
                    if (select) {
                        selectedCity?.let { city ->
                            city.isSelected = false
                            // Positions are indices into data, so the header count is added before
                            // notifying. The range check skips a position of -1 or one left over
                            // from removed rows.
                            if (selectedCityPosition in data.indices) notifyItemChanged(selectedCityPosition + headerLayoutCount)
                        }
                        selectedCity = null
                        selectedCityPosition = -1
                    }
                    notifyAddressChanged()
                }
                FilterProductAddressInfo.LOCATION_ERROR -> ToastUtils.showToast("定位失败, 请重新定位")
                else -> ToastUtils.showToast("定位中, 请稍后")
            }
        }
        // The row shows "locating" right away. The listener is expected to start locating, and the
        // answer comes back through onLocationSuccess or onLocationFailed.
        helper.getView<View>(R.id.tv_address_relocate).setOnClickListener { v ->
            info.locationStatus = FilterProductAddressInfo.LOCATION_ING
            notifyAddressChanged()
            // layoutPosition counts header views, unlike the data indices kept in this class.
            onLocationClick?.invoke(this, v, helper.layoutPosition)
        }
        // The chosen city name is shown only while a place tag is marked chosen.
        helper.setText(R.id.tv_address_selected, if (info.tagSelected) info.city else "")
        val arrow = helper.getView<TextView>(R.id.tv_address_arrow)
        arrow.text = arrowText(info.arrowType)
        arrow.setOnClickListener { toggleAddressTags(info) }
    }

    /** Hides (arrow 2) or shows again (arrow 1) the city and province tags under the place row. */
    private fun toggleAddressTags(info: FilterProductAddressInfo) {
        // Without a tag list there is nothing to hide or show.
        val tags = info.tagList ?: return
        val position = addressInfoPosition
        if (position !in data.indices || tags.isEmpty()) {
            return
        }
        // Arrow type 2 means the tags are shown. Collapsing removes that many rows right after the
        // place row, capped at the list end: with the place row at index 5, four tags and eight
        // rows, indices 6 and 7 are removed.
        if (info.arrowType == 2) {
            info.arrowType = 1
            val end = minOf(position + 1 + tags.size, data.size)
            data.subList(position + 1, end).clear()
            // The chosen tag was among the removed rows, so its position is dropped. selectedCity
            // is kept, so the choice survives the next expand.
            if (selectedCityPosition > position) {
                selectedCityPosition = -1
            }
        } else if (info.arrowType == 1) {
            info.arrowType = 2
            // The tags are inserted right after the place row. The chosen tag's position is found
            // again by equality and stays -1 if it is not among them.
            data.addAll(position + 1, tags)
            selectedCityPosition = data.indexOf(selectedCity as MultiItemEntity?)
        }
        // Every row after the place row has moved, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    private fun showSelected(tv: TextView, selected: Boolean) {
        tv.isSelected = selected
        tv.setTextColor(if (selected) Color.WHITE else Color.parseColor("#333333"))
        tv.setBackgroundColor(if (selected) Color.parseColor("#FF4B00") else Color.parseColor("#F5F5F5"))
    }

    /**
     * Arrow type 1 is the collapsed state and offers "展开" (expand). Type 2 offers "收起" (collapse).
     * Any other type shows no arrow text.
     */
    private fun arrowText(arrowType: Int): String = when (arrowType) {
        1 -> "展开"
        2 -> "收起"
        else -> ""
    }

    fun setOnLocationClickListener(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        onLocationClick = listener
    }

    /**
     * Without a place row, only the status update is skipped; notifyAddressChanged also finds
     * nothing to redraw.
     */
    fun onLocationFailed() {
        getAddressInfo()?.locationStatus = FilterProductAddressInfo.LOCATION_ERROR
        notifyAddressChanged()
    }

    /**
     * The coordinates are stored on the place row together with the city name.
     */
    fun onLocationSuccess(city: String, lat: Double, lon: Double) {
        getAddressInfo()?.apply {
            locationStatus = FilterProductAddressInfo.LOCATION_SCS
            locationStr = city
            setLat(lat)
            setLon(lon)
        }
        notifyAddressChanged()
    }

    /** The chosen category (a tag of type 0), or null. */
    fun selectedCategory3Name(): String? = selectedArea?.takeIf { it.isSelected }?.content

    /**
     * This is null when there is no price row or the minimum field is empty or not a number.
     */
    fun selectedMinPrice(): Double? = priceInfo()?.min

    fun selectedMaxPrice(): Double? = priceInfo()?.max

    /** The chosen city (type 1) or province (type 2) tag, or null. */
    fun selectedCityContent(): FilterProductCityContent? = selectedCity

    fun selectedAddressInfo(): FilterProductAddressInfo? = getAddressInfo()

    /**
     * The first price row in data is used.
     */
    private fun priceInfo(): FilterProductPriceInfo? = data.firstOrNull { it is FilterProductPriceInfo } as? FilterProductPriceInfo

    /** Clears every choice; the located city stays known. */
    fun reset() {
        selectedArea?.isSelected = false
        selectedArea = null
        selectedAreaPosition = -1
        selectedCity?.isSelected = false
        selectedCity = null
        selectedCityPosition = -1
        priceInfo()?.apply {
            min = null
            max = null
        }
        // Only the choice flags and the chosen city are cleared; the located city name and
        // coordinates stay.
        getAddressInfo()?.apply {
            setLocationSelected(false)
            setTagSelected(false)
            city = null
        }
        // Choice flags changed on rows anywhere in the list, so all rows are redrawn.
        notifyDataSetChanged()
    }

    fun getSelectedArea(): FilterProductCityContent? = selectedArea

    /**
     * Positions given to these setters must be indices into data without headers, matching how
     * this class notifies rows.
     */
    fun setSelectedArea(area: FilterProductCityContent?) {
        selectedArea = area
    }

    fun getSelectedAreaPosition(): Int = selectedAreaPosition

    fun setSelectedAreaPosition(position: Int) {
        selectedAreaPosition = position
    }

    fun getSelectedCity(): FilterProductCityContent? = selectedCity

    fun setSelectedCity(city: FilterProductCityContent?) {
        selectedCity = city
    }

    fun getSelectedCityPosition(): Int = selectedCityPosition

    fun setSelectedCityPosition(position: Int) {
        selectedCityPosition = position
    }

    fun getAddressInfoPosition(): Int = addressInfoPosition

    fun setAddressInfoPosition(position: Int) {
        addressInfoPosition = position
    }

    /**
     * The cached index is used if it still holds the place row. Otherwise, for example after tags
     * were inserted above it, the list is searched.
     */
    fun getAddressInfo(): FilterProductAddressInfo? = data.getOrNull(addressInfoPosition) as? FilterProductAddressInfo
            ?: (data.firstOrNull { it is FilterProductAddressInfo } as? FilterProductAddressInfo)

    /** Redraws the place row. */
    fun notifyAddressChanged() {
        // The row is looked up again on each call because rows above it may have been added or
        // removed.
        val position = data.indexOfFirst { it is FilterProductAddressInfo }
        if (position >= 0) {
            addressInfoPosition = position
            notifyItemChanged(position + headerLayoutCount)
        }
    }

    companion object {
        /**
         * The item types of the data must be these values. The span lookup gives only 102 a single
         * column.
         */
        const val TYPE_TITLE = 101
        const val TYPE_TAG = 102
        const val TYPE_PRICE = 103
        const val TYPE_ADDRESS = 104
    }
}

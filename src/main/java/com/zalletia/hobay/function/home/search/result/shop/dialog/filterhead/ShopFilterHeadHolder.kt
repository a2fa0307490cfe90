/*
 * Drives a header view for a shop filter dialog by holding its selection state and reporting it
 * through getters. One click listener handles every child view: authentication choices and
 * shop/company choices each act as a group where at most one item can be on. The city tag and the
 * location result can never both be on. The caller supplies the tag with setSelectedCity and
 * reports location progress through onLocationLoading, onLocationSuccess and onLocationFail. It
 * then reads the choices back with the get methods, and reset clears them.
 */
package com.zalletia.hobay.function.home.search.result.shop.dialog.filterhead

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.utils.ToastUtils

class ShopFilterHeadHolder(parent: ViewGroup) {

    val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_shop_filter_header, parent, false)

    /**
     * The one authentication view currently on, or null once it is toggled off; the auth view is
     * read back by id in getAuthType.
     */
    private var lastAuth: View? = null
    private var lastFilter: View? = null

    /**
     * Model behind tv_selected, replaced by setSelectedCity; applySelection copies the tag view's
     * selected state into its isSelected.
     */
    private var selectedTag: FilterProductCityContent? = null

    private var locationCity: String? = null
    private var lat: Double? = null
    private var lon: Double? = null

    var onLocation: (() -> Unit)? = null

    var onToggle: ((Boolean) -> Unit)? = null

    /**
     * Location status where 1 is loading, 2 is failed and 3 is success, as set by the onLocation
     * methods; it starts at 1, so a click before any callback shows the loading toast.
     */
    private var locationStatus: Int = 1

    /**
     * Every assignment redraws the address view's right icon, and 0 removes it.
     */
    var arrowType: Int = 0
        set(value) {
            field = value
            itemView.findViewById<TextView>(R.id.tv_shop_address)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, getArrowIcon(field), 0)
        }

    var onSelectedTagClick: ((Int) -> Unit)? = null

    private val onClick = View.OnClickListener { view: View ->
        when (view.id) {
            //个人认证
            R.id.tv_personal_auth,
            //公司认证
            R.id.tv_company_auth,
            //其它认证
            R.id.tv_other_auth -> selectAuth(view)
            //店铺筛选
            R.id.tv_shop_filter,
            //企业筛选
            R.id.tv_company_filter -> selectFilter(view)
            //地址选择
            R.id.tv_shop_address -> {
                // Type 0 ignores the click; 1 and 2 swap with each other and report the new value,
                // so a click on 1 sends 2.
                when (arrowType) {
                    0 -> return@OnClickListener
                    1 -> {
                        arrowType = 2
                        onSelectedTagClick?.invoke(arrowType)
                    }
                    2 -> {
                        arrowType = 1
                        onSelectedTagClick?.invoke(arrowType)
                    }
                    else -> {
                    }
                }
            }
            //标签
            R.id.tv_selected ->
                applySelection(!view.isSelected)
            // A click on a result that is already on turns it off whatever the status; it can only
            // be turned on when the status is 3, and that also turns the city tag off.
            R.id.tv_location_result -> {
                if (view.isSelected) {
                    view.isSelected = false
                    return@OnClickListener
                }

                when (locationStatus) {
                    1 -> ToastUtils.showToast("定位中, 请稍后重试")
                    2 -> ToastUtils.showToast("定位失败, 请稍后重试")
                    3 -> {
                        //定位成功状态
                        view.isSelected = !view.isSelected
                        applySelection(false)
                    }
                    else -> {
                    }
                }
            }
            R.id.tv_location -> {
                onLocation?.invoke()
            }
        }
    }

    init {
        itemView.findViewById<TextView>(R.id.tv_personal_auth).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_company_auth).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_other_auth).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_shop_filter).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_company_filter).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_shop_address).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_selected).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_location_result).run { setOnClickListener(onClick) }
        itemView.findViewById<TextView>(R.id.tv_location).run { setOnClickListener(onClick) }

        locationStatus = 1
    }

    /**
     * Works like a radio group that allows none: clicking the selected view clears it, and
     * clicking another view turns the previous one off first. For example, shop then company
     * leaves only company on, and getFilterType returns 1.
     */
    private fun selectFilter(f: View) {
        if (f.isSelected) {
            f.isSelected = false
            lastFilter = null
        } else {
            lastFilter?.isSelected = false
            lastFilter = f
            lastFilter?.isSelected = true
        }
    }

    /**
     * Same rule as selectFilter but with its own state, so one auth view and one filter view can
     * be on together.
     */
    private fun selectAuth(e: View) {
        if (e.isSelected) {
            e.isSelected = false
            lastAuth = null
        } else {
            lastAuth?.isSelected = false
            lastAuth = e
            lastAuth?.isSelected = true
        }
    }

    /**
     * Sets the tag view, and when it is on, turns off the location result. It then mirrors the
     * final state into selectedTag and always calls onToggle, even when reset passes false with
     * nothing selected.
     */
    private fun applySelection(selected: Boolean) {
        val v = itemView.findViewById<TextView>(R.id.tv_selected).apply { isSelected = selected }
        if (v.isSelected) {
            val v1 = itemView.findViewById<TextView>(R.id.tv_location_result)
            if (v1.isSelected) {
                itemView.findViewById<TextView>(R.id.tv_location_result).isSelected = false
            }
        }
        selectedTag?.isSelected = v.isSelected
        onToggle?.invoke(v.isSelected)
    }

    /**
     * Null or empty content hides the tag but still replaces selectedTag; this path neither calls
     * onToggle nor updates selectedTag.isSelected.
     */
    fun setSelectedCity(i: FilterProductCityContent?, selected: Boolean) {
        selectedTag = i
        if (TextUtils.isEmpty(i?.content)) {
            itemView.findViewById<TextView>(R.id.tv_selected).visibility = View.GONE
        } else {
            if (itemView.findViewById<TextView>(R.id.tv_selected).visibility != View.VISIBLE) {
                itemView.findViewById<TextView>(R.id.tv_selected).visibility = View.VISIBLE
            }
            itemView.findViewById<TextView>(R.id.tv_selected).isSelected = selected
            itemView.findViewById<TextView>(R.id.tv_selected).text = i?.content ?: ""
            if (selected) {
                val v = itemView.findViewById<TextView>(R.id.tv_location_result)
                if (v.isSelected) {
                    itemView.findViewById<TextView>(R.id.tv_location_result).isSelected = false
                }
            }
        }
    }

    fun onLocationLoading() {
        locationStatus = 1
        itemView.findViewById<TextView>(R.id.tv_location_result).text = "定位中"
    }

    fun onLocationSuccess(city: String, lat: Double, lon: Double) {
        locationStatus = 3
        locationCity = city
        this.lat = lat
        this.lon = lon
        itemView.findViewById<TextView>(R.id.tv_location_result).text = city
    }

    /**
     * The result view may stay selected after a failure, but every location getter also requires
     * status 3, so they return null.
     */
    fun onLocationFail() {
        locationStatus = 2
        itemView.findViewById<TextView>(R.id.tv_location_result).text = "定位失败"
    }

    /**
     * Returns null when no auth view is on; otherwise it maps the personal, company and other
     * views to 1, 2 and 4.
     */
    fun getAuthType(): Int? {
        return if (lastAuth?.isSelected == true) {
            when (lastAuth?.id) {
                R.id.tv_personal_auth -> 1
                R.id.tv_company_auth -> 2
                R.id.tv_other_auth -> 4
                else -> null
            }
        } else null
    }

    /**
     * Mapping is shop to 2 and company to 1; null when neither is on.
     */
    fun getFilterType(): Int? {
        return if (lastFilter?.isSelected == true) {
            when (lastFilter?.id) {
                R.id.tv_shop_filter -> 2
                R.id.tv_company_filter -> 1
                else -> null
            }
        } else null
    }

    /**
     * A hidden tag counts as unselected even if its view still holds the selected state.
     */
    fun getSelectedCity(): FilterProductCityContent? {
        val v = itemView.findViewById<TextView>(R.id.tv_selected)
        return if (v.visibility == View.VISIBLE && v.isSelected) {
            selectedTag
        } else null
    }

    /**
     * Returns the displayed text, which onLocationSuccess set to the city, but only while the
     * status is 3 and the result is on.
     */
    fun getLocationCity(): String? {
        val v = itemView.findViewById<TextView>(R.id.tv_location_result)
        return if (locationStatus == 3 && v.isSelected) {
            v.text?.toString()
        } else null
    }

    /**
     * Shares the same gate as getLocationCity, so coordinates are only returned along with a city.
     */
    fun getLat(): Double? {
        val v = itemView.findViewById<TextView>(R.id.tv_location_result)
        return if (locationStatus == 3 && v.isSelected) {
            lat
        } else null
    }

    fun getLon(): Double? {
        val v = itemView.findViewById<TextView>(R.id.tv_location_result)
        return if (locationStatus == 3 && v.isSelected) {
            lon
        } else null
    }

    /**
     * Clears both groups, the tag (firing onToggle(false)) and the location result. arrowType and
     * locationStatus are kept, and lastAuth and lastFilter still point at their views, but the
     * getters return null because they check isSelected.
     */
    fun reset() {
        if (lastAuth?.isSelected == true) {
            lastAuth?.isSelected = false
        }
        if (lastFilter?.isSelected == true) {
            lastFilter?.isSelected = false
        }
        applySelection(false)
        val v = itemView.findViewById<TextView>(R.id.tv_location_result)
        if (v.isSelected) {
            v.isSelected = false
        }
    }

    /**
     * A resource id of 0 means no drawable for setCompoundDrawablesWithIntrinsicBounds.
     */
    private fun getArrowIcon(arrowType: Int): Int {
        return when (arrowType) {
            0 -> 0
            1 -> R.drawable.ic_arrow_down
            2 -> R.drawable.ic_arrow_up
            else -> 0
        }
    }
}

/*
 * Shows a right-side filter sheet where the user picks a certification type, a filter type and a
 * location or city for a shop search. The selections live in the head holder of the grid adapter.
 * Location results from GpsManager reach that holder through onLocationChanged. On finish, the
 * selections are compared with the cached searchParam and temp fields, and onFinish fires only
 * when something changed. The owner calls setDate to supply list data and onDestroy to detach the
 * location listener.
 */
package com.zalletia.hobay.function.home.search.result.shop.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo
import com.zalletia.hobay.function.home.search.result.shop.dialog.filterhead.ShopFilterAdapter
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.GpsManager
import com.zalletia.hobay.utils.MyLocationListener

class ShopFilterDialog(context: Context, val act: BaseActivity) :
    Dialog(context, R.style.filter_dialog), AMapLocationListener {

    private var listDate: MutableList<MultiItemEntity>? = null

    private var localRecycler: androidx.recyclerview.widget.RecyclerView? = null

    /**
     * Last hobayProvince value sent through onFinish, kept so an unchanged selection can be
     * detected.
     */
    private var tempCurrentLocation: String? = null

    /**
     * Last locationCity value sent through onFinish, used the same way.
     */
    private var tempCity: String? = null

    /**
     * Lazy, so the same instance is added, requested with and later removed; removeListener only
     * matches because it is one object.
     */
    private val locationListener by lazy { MyLocationListener(this) }

    var onFinish: ((ReqSearchShopParamInfo) -> Unit)? = null

    //缓存搜索条件
    var searchParam = ReqSearchShopParamInfo()

    /**
     * Built on first access, which happens in initRecycler during onCreate, so it captures
     * whatever listDate held at that moment.
     */
    private val adapter by lazy {
        val shopAdapter = ShopFilterAdapter(
            listDate,
            findViewById(R.id.recycler)
        )
        shopAdapter.setLocationRefresher {
            shopAdapter.headHolder.onLocationLoading()
            //正在定位则追加监听，否则重新定位
            val locationHelper = GpsManager.getInstance()
            // While a request is in flight, the listener joins it instead of starting a second
            // one.
            if (locationHelper.isLocating) {
                GpsManager.getInstance().addListener(locationListener)
            } else {
                GpsManager.getInstance().requestLocationWithPermissions(
                    locationListener,
                    act
                )
            }
        }
        shopAdapter
    }

    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.btn_reset -> {
                adapter.headHolder.reset()
            }
            R.id.btn_finish -> {
                //收集搜索信息
                val headHolder = adapter.headHolder
                val authType = headHolder.getAuthType()
                val filterType = headHolder.getFilterType()
                var hobayProvince: String? = null
                var hobayCity: String? = null
                var locationCity: String? = null

                val locationCityInfo = headHolder.getSelectedCity()
                if (locationCityInfo != null) {
                    // Type 1 fills hobayProvince and type 2 fills hobayCity; an unselected entry
                    // or any other type leaves both null.
                    when (locationCityInfo.type) {
                        1 -> {
                            //定位
                            hobayProvince = if (locationCityInfo.isSelected) locationCityInfo.content else null
                            hobayCity = null
                        }
                        2 -> {
                            hobayProvince = null
                            hobayCity = if (locationCityInfo.isSelected) locationCityInfo.content else null
                        }
                    }
                }
                locationCity = headHolder.getLocationCity()
                if (authType == searchParam.certifyType
                    && filterType == searchParam.searchType
                    && TextUtils.equals(hobayProvince, tempCurrentLocation)
                    && TextUtils.equals(hobayCity, searchParam.province)
                    && TextUtils.equals(locationCity, tempCity)
                ) {
                    dismiss()
                    return@OnClickListener
                }
                searchParam.certifyType = authType
                searchParam.searchType = filterType
                // Example: with locationCity null and a selected type-1 entry with content X, city
                // becomes X.
                searchParam.city = locationCity ?: hobayProvince
                searchParam.province = hobayCity
                tempCurrentLocation = hobayProvince
                tempCity = locationCity
                // The same searchParam instance is passed every time, so the receiver gets the
                // cached object itself.
                onFinish?.invoke( searchParam)
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            val decorView = window.decorView
            // 设置默认内边距为0
            decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The sheet takes 85% of the screen width, rounded. For example, 1080 px gives 918.5,
            // which truncates to 918.
            attributes.width =
                (DisplayUtils.getDisplayMetrics2().widthPixels * 0.85 + 0.5).toInt()
            attributes.gravity = Gravity.END
            window.attributes = attributes
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setContentView(R.layout.dialog_filter_product)
        arrayOf<Button>(
            findViewById(R.id.btn_reset),
            findViewById(R.id.btn_finish)
        ).forEach {
            it.setOnClickListener(clickListener)
        }
        initRecycler()
        // Posting defers the request until the recycler's queue runs, after onCreate has finished
        // wiring the adapter.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).post {
            //定位
            GpsManager.getInstance().requestLocation(
                locationListener,
                act
            )
        }
        // Set only here, so setDate treats a non-null value as proof the dialog has been created.
        localRecycler = findViewById(R.id.recycler)
    }

    private fun initRecycler() {
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).apply {
            layoutManager = object : GridLayoutManager(this@ShopFilterDialog.context, 3) {
                override fun requestChildRectangleOnScreen(
                    parent: androidx.recyclerview.widget.RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean
                ): Boolean {
                    // Returning false keeps the grid from scrolling itself when a child asks to be
                    // shown on screen.
                    return false
                }
            }
            adapter = this@ShopFilterDialog.adapter
        }
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // A null location, a nonzero errorCode or an empty city all take the failure path.
        if (location == null || location.errorCode != 0 || TextUtils.isEmpty(location.city)) {
            adapter.headHolder.onLocationFail()
            return
        }
        adapter.headHolder.onLocationSuccess(
            location.city,
            location.latitude,
            location.longitude
        )
    }

    fun setDate(date: MutableList<MultiItemEntity>?): ShopFilterDialog {
        listDate = date
        // Replaces the cached search conditions, but tempCurrentLocation and tempCity are kept.
        searchParam = ReqSearchShopParamInfo()
        // Before onCreate, the adapter is not touched here; it picks up listDate when onCreate
        // builds it.
        if (localRecycler != null) {
            adapter.setNewData(date)
        }
        localRecycler?.post {
            //定位
            GpsManager.getInstance().requestLocation(
                locationListener,
                act
            )
        }
        return this
    }

    fun onDestroy() {
        // Not tied to the Dialog lifecycle; the owner must call this to stop callbacks into a
        // dismissed dialog.
        GpsManager.getInstance().removeListener(locationListener)
    }
}

/*
 * A full-height panel on the right side lets the user pick a category, price range and location
 * for a product search, and hands the result to onFinish. ProductFilterAdapter draws the grid and
 * also receives location results. The dialog asks GpsManager for a location when it is created and
 * again on each setData call, and the adapter's location item can start a new request or join one
 * already running. Pressing finish reads the adapter's selections and compares them with the last
 * applied values; onFinish runs only when something changed.
 */
package com.zalletia.hobay.function.home.search.result.product.dailog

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
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo
import com.zalletia.hobay.function.home.search.result.product.dailog.adapter.ProductFilterAdapter
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.GpsManager
import com.zalletia.hobay.utils.MyLocationListener

class ProductFilterDialog(context: Context, val act: BaseActivity) : Dialog(context, R.style.filter_dialog), AMapLocationListener {

    // 临时记录定位位置和城市
    private var tempCity:String? = null
    /**
     * tempCurrentLocation holds the last applied city taken from the location item, and tempCity
     * holds the last applied address string. The finish check compares against these because
     * searchParam.city merges both into one value.
     */
    private var tempCurrentLocation:String? = null

    /**
     * This is assigned at the end of onCreate. Until the dialog is first created it is null, so
     * the request in setData is skipped and the request in onCreate covers that case.
     */
    private var localRecycler: RecyclerView? = null

    var searchParam: ReqSearchProductParamInfo = ReqSearchProductParamInfo()

    fun setData(list: List<MultiItemEntity>): ProductFilterDialog {
        // A fresh instance clears category, price and province for the finish comparison, but
        // tempCity and tempCurrentLocation keep their old values.
        searchParam = ReqSearchProductParamInfo()
        adapter.setNewData(list)
        localRecycler?.post {
            GpsManager.getInstance().requestLocation(locationListener, act)
        }

        return this
    }

    /**
     * The owner must call this to unregister the listener from the GpsManager singleton.
     */
    fun onDestroy() {
        GpsManager.getInstance().removeListener(locationListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature has to be requested before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.run {
            decorView.setPadding(0, 0, 0, 0)
            val lp = attributes
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The width is 85% of the screen, rounded. For example, 1080 px × 0.85 = 918, plus 0.5
            // gives 918.5, which truncates to 918.
            lp.width = (DisplayUtils.getDisplayMetrics2().widthPixels * 0.85 + 0.5).toInt()
            lp.gravity = Gravity.END
            attributes = lp
        }
        setContentView(R.layout.dialog_filter_product)
        arrayOf<Button>(
                findViewById(R.id.btn_reset),
                findViewById(R.id.btn_finish)
        ).forEach {
            it.setOnClickListener(onClick)
        }

        initRecycler()

        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Posting the request delays it until the recycler's message queue runs, after layout.
        findViewById<RecyclerView>(R.id.recycler).post {
            GpsManager.getInstance().requestLocation(locationListener, act)
        }
        localRecycler = findViewById<RecyclerView>(R.id.recycler)
    }


    private val adapter: ProductFilterAdapter by lazy {
        ProductFilterAdapter(null).apply {
            setOnLocationClickListener { _, _, _ ->
                val gpsManager = GpsManager.getInstance()
                // If a location fix is already in progress, the listener joins it instead of
                // starting a second request.
                if (gpsManager.isLocating()) {
                    gpsManager.addListener(locationListener)
                } else {
                    // 重新定位
                    gpsManager.requestLocationWithPermissions(locationListener, act)
                }
            }
        }
    }

    private val locationListener: MyLocationListener by lazy {
        MyLocationListener(this)
    }


    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // A null location, a nonzero error code or an empty city all count as failure.
        if (aMapLocation == null || aMapLocation.errorCode != 0 || TextUtils.isEmpty(aMapLocation.city)) {
            adapter.onLocationFailed()
            return
        }
        val city = aMapLocation.city

        adapter.onLocationSuccess(city, aMapLocation.latitude, aMapLocation.longitude)
    }

    private fun initRecycler() {
        val recycler = findViewById<RecyclerView>(R.id.recycler)
        recycler.layoutManager = object : GridLayoutManager(context, 3) {
            // 子项获取焦点时不自动滚动
            override fun requestChildRectangleOnScreen(parent: RecyclerView, child: View, rect: Rect, immediate: Boolean, focusedChildVisible: Boolean): Boolean {
                // Returning false stops the list from scrolling when a focused child, such as a
                // text field, asks to be shown.
                return false
            }
        }
        recycler.adapter = adapter
    }

    var onFinish: ((ReqSearchProductParamInfo) -> Unit)? = null

    private val onClick: View.OnClickListener = View.OnClickListener {
        when (it.id) {
            R.id.btn_finish -> {
                val newCategory3Name = adapter.selectedCategory3Name()
                val newMinPrice = adapter.selectedMinPrice()
                val newMaxPrice = adapter.selectedMaxPrice()
                var newLocationCity:String? = null
                var newLocationProvince:String? = null
                var newCurrentLocation = adapter.selectedCityContent()
                // A type 1 item carries a city and a type 2 item carries a province. Each counts
                // only when it is selected; otherwise both values stay null.
                if (newCurrentLocation?.type == 1) {
                    if (newCurrentLocation?.isSelected == true) {
                        newLocationCity = newCurrentLocation?.content
                    }
                } else if (newCurrentLocation?.type == 2) {
                    if (newCurrentLocation?.isSelected == true) {
                        newLocationProvince = newCurrentLocation?.content
                    }
                }
                val newLocationAddress = adapter.selectedAddressInfo()?.locationStrData

                // The callback is skipped only when every field matches the last applied value.
                if (newCategory3Name == searchParam.category3Name &&
                        newMinPrice == searchParam.minPrice &&
                        newMaxPrice == searchParam.maxPrice &&
                        TextUtils.equals(newLocationCity, tempCurrentLocation) &&
                        TextUtils.equals(newLocationProvince,searchParam.province)&&
                        TextUtils.equals(newLocationAddress,tempCity)) {
                    // 无改变, 无需刷新数据
                    dismiss()
                    return@OnClickListener
                }

                searchParam.category3Name = newCategory3Name
                searchParam.minPrice = newMinPrice
                searchParam.maxPrice = newMaxPrice
                // The address takes precedence over the city. With a null address and city "A",
                // searchParam.city becomes "A".
                searchParam.city = newLocationAddress?:newLocationCity
                searchParam.province = newLocationProvince
                tempCurrentLocation = newLocationCity
                tempCity = newLocationAddress
                onFinish?.invoke(searchParam)
                dismiss()
            }
            R.id.btn_reset -> {
                // Reset clears only the adapter's selections. searchParam and the temp fields stay
                // unchanged until finish is pressed.
                adapter.reset()
            }
        }
    }
}

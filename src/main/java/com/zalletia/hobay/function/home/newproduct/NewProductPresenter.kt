/*
 * Fetches new-product pages of 10 and pushes them to the view, sending the last known coordinates
 * and the city saved under last_gps_city. startLocation registers a listener and starts
 * LocationHelper once location permission is granted. Each successful fix is stored and page 1 is
 * reloaded, so results follow the new position. detachView unregisters the listener.
 */
package com.zalletia.hobay.function.home.newproduct

import android.Manifest
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.main.home.NewProductResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.LocationHelper
import com.zalletia.hobay.utils.MyLocationListener
import com.zalletia.hobay.utils.SpHelper2
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer

/**
* 新品抢换p
*/

class NewProductPresenter(v: NewProductContract.IView) : RxPresenter<NewProductContract.IView>(v), AMapLocationListener, NewProductContract.Presenter {

    /**
     * Lazy, so the listener wrapping this presenter is created on the first startLocation or
     * detachView.
     */
    private val locationListener by lazy { MyLocationListener(this) }
    /**
     * Null until the first successful fix, so earlier loads send null latitude and longitude.
     */
    private var location: AMapLocation? = null

    private var selectedCity: String? = null

    init {
        this.selectedCity = SpHelper2.getInstance().getString("last_gps_city", null)
    }

    /**
     * Pages after the first are reported as load-more to both setData and error.
     */
    override fun load(currentPage: Int) {
        request(
                getAccountModel().getMoreNewProducts(10, currentPage, location?.latitude, location?.longitude, selectedCity),
                DataListener<RspSearchInfo<NewProductResp>> { mView.setData(it, currentPage > 1) },
                { mView.error(currentPage > 1) },
                true)
    }

    /**
     * 定位
     */
    override fun startLocation() {
        LocationHelper.getInstance().addListener(locationListener)
        mView.activity2.requestPermissionsThen(Consumer<Permission> {
            if (it.granted) {
                // 权限申请成功
                LocationHelper.getInstance().startLocation(5000L)
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // errorCode 0 is the success check; a null or failed fix keeps the previous location and
        // triggers no reload.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            location = aMapLocation
            load(1)
        }
    }

    override fun detachView() {
        // Unregistering before the base detach stops LocationHelper from calling back into this
        // presenter afterwards.
        LocationHelper.getInstance().removeListener(locationListener)
        super.detachView()
    }
}

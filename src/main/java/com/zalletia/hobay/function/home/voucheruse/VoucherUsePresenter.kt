/*
 * Loads the products a voucher applies to, using the given ids and optionally the device's
 * coordinates, and hands them to the view. startLocation registers a listener whose location
 * callbacks trigger a fetch, and detachView unregisters it.
 */
package com.zalletia.hobay.function.home.voucheruse

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.vouchercenter.VoucherUseReq
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.utils.LocationHelper
import com.zalletia.hobay.utils.MyLocationListener

class VoucherUsePresenter(val ids: List<Long>) : RxPresenter<VoucherUseContract.View>(), AMapLocationListener, VoucherUseContract.Presenter {
    override fun onLocationChanged(location: AMapLocation?) {
        // A null location still triggers a fetch, with null coordinates.
        getProductsByIds(location?.latitude, location?.longitude)
    }

    /**
     * Keeps the last successful result. It stays null until the first load succeeds.
     */
    var data: List<VoucherUseResp>? = null

    override fun getProductsByIds(lat: Double?, lon: Double?, isDialog: Boolean) {
        val req = VoucherUseReq()
        req.ids = ids
        req.lat = lat
        req.lon = lon
        request(orderModel.getVoucherUseProducts(req), object : RxPresenter.DataListener<List<VoucherUseResp>> {
            override fun onSuccess(data: List<VoucherUseResp>?) {
                this@VoucherUsePresenter.data = data
                view.getProductsByIdsSuccess(data)
            }
        }, isDialog)
    }


    /**
     * Created lazily, so the same listener instance is both registered and later removed.
     */
    private val location by lazy { MyLocationListener(this) }
    fun startLocation(baseActivity: BaseActivity) {
        LocationHelper.getInstance().requestLocation(location, baseActivity)
    }

    override fun detachView() {
        super.detachView()
        // Removal reads the lazy listener, so calling this without startLocation creates a
        // listener just to remove it.
        LocationHelper.getInstance().removeListener(location)
    }
}

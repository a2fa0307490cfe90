/*
 * Loads the home screen's many sections as independent requests and gathers their results in one
 * shared Home2Bean, which is the state every loader writes into. After each section's request
 * ends, checkLoadCount hands the whole bean to the view, so the screen repaints piece by piece as
 * responses arrive, in any order. A few calls (cart count, dialog, icons, messages) skip the bean
 * and go straight to their own view callbacks. Location runs one step at a time: startLocation
 * registers the listener and asks for permission, and onLocationChanged takes the first fix,
 * unregisters, and may offer to switch city. saveCity then stores the city and reloads the
 * city-dependent sections.
 */
package com.zalletia.hobay.function.main.home2

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RequestListener.DataListener
import com.zalletia.hobay.base.presenter.RequestListener.ErrorListener
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.productdetail.GrapqlProduct
import com.zalletia.hobay.data.response.productdetail.SearchGrapql
import com.zalletia.hobay.data.response.productdetail.SwapProduct
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.LocationHelper
import com.zalletia.hobay.utils.MyLocationListener
import com.zalletia.hobay.utils.SpHelper2
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.Flowable
import io.reactivex.functions.Consumer

class Home2Presenter(v: Home2Contract.IView) : RxPresenterKT<Home2Contract.IView>(v), AMapLocationListener, Home2Contract.Presenter {
    /**
     * Built on first use with this presenter as target; added in startLocation and removed in
     * onLocationChanged and detachView.
     */
    private val locationListener: MyLocationListener by lazy {  MyLocationListener(this) }
    /**
     * Stays null until the first fix, so getNewProduct sends null latitude and longitude before
     * then.
     */
    private var mapLocation: AMapLocation? = null
    /**
     * Blocks overlapping next-page search requests; set before the request and cleared on both
     * success and error.
     */
    private var loading = false
    /**
     * Starts from the stored last_gps_city value and may be null; every city-dependent endpoint
     * receives it.
     */
    private var selectCity = SpHelper2.getInstance().getString("last_gps_city", null)
    /**
     * Sections keep their last value until a new response overwrites them, so a failed request
     * leaves older data on screen.
     */
    private val bean: Home2Bean = Home2Bean()
    /**
     * One-based page for the swap query; advanced after each success and wrapped back to 1.
     */
    var swapPage = 1
    override fun netData() {
        // Runs before any load below is started, so it cannot affect this round's requests.
        super.cancelRequests()
        swap()
        queryMarket()
        loadBanner()
        loadPic()
        getNewProduct()
        homeImageList()
        auctionBanner()
        loadServiceTag()
        loadNotice()
        loadAct()
        loadDelegation()
        getProduct()
        cash()
        msg()
    }

    override fun queryCartCount() {
        val task = super.getSecondApiService().getCartCount()
        homeExecute(task) { count -> mView.cartCountSuccess(count) }
    }

    override fun act() {
        val task = super.getSecondApiService().homeDialog()
        homeExecute(task) { response -> mView.actSuccess(response) }
    }

    override fun icon() {
        val task = super.getSecondApiService().homeIcon()
        homeExecute(task) { response -> mView.iconSuccess(response) }
    }

    /**
     * Unlike noProgress, results go to a dedicated view callback and never touch the bean. No
     * error listener is set, so a failure produces no callback here.
     */
    private fun <TYPE> homeExecute(observable: Flowable<BaseBean<TYPE>>, success: (TYPE?) -> Unit) {
        val config = RequestConfig<TYPE>()
        config.showLoading = false
        config.hideLoadingOnFinish = false
        config.dataListener = object : DataListener<TYPE> {
            override fun onSuccess(t: TYPE) {
                success(t)
            }

        }
        super.request(observable, config)
    }

    private fun loadPic() {
        val task = super.getSecondApiService().queryHomeNew()
        noProgress(task) { t -> bean.pics = t }
    }

    fun queryMarket() {
        // When the flag is off no request is made and bean.storage keeps whatever it held.
        if (Environmental.getBean2().homeStorageEnabled) {
            val task = super.getSecondApiService().queryHomeStorage()
            noProgress(task) { t -> bean.supermarket = t }
        }
    }

    private fun loadBanner() {
        val task = super.getApiService().banner
        noProgress(task) { t -> bean.banners = t }
    }

    fun getNewProduct() {
        // Also called from onLocationChanged and saveCity, so it reruns with the latest
        // coordinates and city.
        val task = super.getApiService().getNewProducts(mapLocation?.latitude, mapLocation?.longitude, selectCity)
        noProgress(task) { t -> bean.products = t }
    }

    private fun getProduct() {
        // Passing task starts each request at once, so reassigning the var afterwards leaves the
        // earlier calls untouched; each response is unwrapped to its result.
        var task = super.getApiService().getHomeEnt(selectCity)
        noProgress(task) { t -> bean.entityProducts = t?.result }

        task = super.getApiService().getHomeCir(selectCity)
        noProgress(task) { t -> bean.circleProducts = t?.result }

        task = super.getApiService().getHomeService(selectCity)
        noProgress(task) { t -> bean.serviceProducts = t?.result }
    }

    private fun companyWant() {
        val task = super.getApiService().companyWant()
        noProgress(task) { t -> bean.wantList = t }
    }

    private fun homeImageList() {
        val task = super.getApiService().homeImageList
        noProgress(task) { t -> bean.customizeList = t }
    }

    fun auctionBanner() {
        val task = super.getApiService().auctionBanner
        noProgress(task) { t -> bean.auctionBanner = t }
    }

    private fun loadServiceTag() {
        val task = super.getApiService().tags
        noProgress(task) { t -> bean.types = t }
    }

    private fun loadDelegation() {
        val task = super.getApiService().homeDelegation
        noProgress(task) { t -> bean.delegation = t }
    }

    private fun loadAct() {
        val task = super.getApiService().homeAct
        noProgress(task) { t -> bean.act = t }
    }

    private fun loadNotice() {
        // There is no error listener, so a failed notice request does not trigger a repaint.
        val task = super.getThirdNetApiService().getHomeBroadcastByKind(1)
        super.newNetDeal(task, RequestConfig(object : DataListener<List<HomeBroadcastResp>> {
            override fun onSuccess(t: List<HomeBroadcastResp>) {
                bean.notices = t
                checkLoadCount()
            }
        }, false))
    }

    fun cash() {
        if (Environmental.getBean2().cashEnabled) {
            val query = "query{ getCashProduct{ id title price productType productImages{ imageUrl } }}"
            val params = mapOf("query" to query)
            val task = super.getThirdNetApiService().queryGraphql(params)
            val config = RequestConfig(object : DataListener<GrapqlProduct?> {
                override fun onSuccess(t: GrapqlProduct?) {
                    bean.cashProducts = t?.getCashProduct
                    checkLoadCount()
                }
            }, false)
            super.newNetDeal(task, config)
        }
    }

    fun msg() {
        val task = super.getThirdNetApiService().getHomeMsg()
        super.newNetDeal(task, RequestConfig(object : DataListener<List<AuctionMsgResp>> {
            override fun onSuccess(t: List<AuctionMsgResp>) {
                mView.queryMsgSuccess(t)
            }
        }, false))
    }

    fun swap() {
        if (!Environmental.getBean2().swapEnabled) return
        // Asks for three hot items from page swapPage together with totalPage, which drives the
        // wrap-around below.
        val query = "query{ queryAppSwapHot(page: ${swapPage}, pageSize: 3){" +
                "totalPage " +
                "recordList{ skuId countOffer productStock{ id price stockProduct{ id title } productStockImage{ imageUrl } } } " +
                "}}"
        val params = mapOf("query" to query)
        val task = super.getThirdNetApiService().querySwapGraphql(params)
        val config = RequestConfig(object : DataListener<SwapProduct?> {
            override fun onSuccess(t: SwapProduct?) {
                bean.swapList = t?.queryAppSwapHot?.recordList
                // Example: with totalPage 4, the pages requested run 1, 2, 3, 4, and the increment
                // to 5 resets to 1. A missing totalPage counts as 0, so the page always returns to
                // 1.
                swapPage++
                // Wrap around to the first page after the last one
                if (swapPage > (t?.queryAppSwapHot?.totalPage ?: 0)) {
                    swapPage = 1
                }
                checkLoadCount()
            }
        }, false)
        super.newNetDeal(task, config)
    }

    /**
     * Refresh always loads page 1. Otherwise the next page comes from the current list size, and
     * nothing happens while a load is running or when bean.hasMore is already true.
     */
    fun searchProduct(refresh: Boolean) {
        if (!Environmental.getBean2().searchEnabled) return
        Logger.d("searchProduct  $refresh")
        val page: Int
        if (refresh) {
            bean.searchProducts?.clear()
            page = 1
        } else {
            // 20 products per page
            page = (bean.searchProducts?.size ?: 0) / 20 + 1
            if (loading) return
            if (bean.hasMore) return
            if (page == 1) {
                return
            }
        }
        Logger.d("searchProduct   query  page: $page")
        // Refresh does not check loading, so a refresh can start while a next-page load is still
        // running.
        loading = true
        val query = getGrap(page, 20)
        val params = mapOf("query" to query)
        val task = super.getThirdNetApiService().searchGraphql(params)
        val config = RequestConfig(object : DataListener<SearchGrapql?> {
            override fun onSuccess(t: SearchGrapql?) {
                loading = false
                val p = t?.queryRecommendProduct
                val result = p?.recordList
                // A missing totalPage counts as 1, so a page-1 response with no data sets hasMore
                // to true and paging stops.
                val totalPage = p?.totalPage ?: 1
                bean.hasMore = page >= totalPage
                // Page 1 replaces the list, which may become null; later pages append only when
                // records arrived.
                if (page == 1) {
                    bean.searchProducts = result
                } else if (result != null) {
                    bean.searchProducts?.addAll(result)
                }
                checkLoadCount()
            }
        }, false)
        // An error only clears loading; hasMore and the list are unchanged, so the same page can
        // be requested again.
        config.errorListener = object : ErrorListener {
            override fun onError(s: String?) {
                loading = false
            }
        }
        super.newNetDeal(task, config)
    }

    /**
     * The page and size values are interpolated into the raw string; its indentation and newlines
     * are sent as part of the query text.
     */
    private fun getGrap(page: Int, pageSize: Int): String {
        return """
        query{
            queryRecommendProduct(page: $page, pageSize: $pageSize){
                pageNum
                numPerPage
                totalPage
                totalCount
                recordList{
                   mainStorageId discount discountType salePrice productType title imageUrl id price
                    }
                }
              }
    """
    }

    override fun getHomeProduct(currentPage: Int) {}
    /**
     * Both success and error call checkLoadCount, so the view repaints even when a section fails.
     */
    private fun <TYPE> noProgress(observable: Flowable<BaseBean<TYPE>>, success: (TYPE?) -> Unit) {
        super.request(observable, object : DataListener<TYPE> {
            override fun onSuccess(t: TYPE) {
                success(t)
                checkLoadCount()
            }
        }, object : ErrorListener {
            override fun onError(s: String?) {
                checkLoadCount()
            }

        })
    }


    /**
     * Pushes the whole bean on every call; no count is kept.
     */
    private fun checkLoadCount() {
        mView.setData(bean)
    }

    override fun startLocation() {
        LocationHelper.getInstance().addListener(locationListener)
        // The listener is registered before the permission answer, so if permission is denied it
        // stays registered until a fix arrives or detachView runs.
        mView.activity2.requestPermissionsThen(Consumer<Permission> { p ->
            if (p.granted) {
                LocationHelper.getInstance().startLocation(5 * 1000L)
            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
    }

    override fun onLocationChanged(aMapLocation: AMapLocation?) {
        // Removed on the first callback, so each startLocation handles only one fix.
        LocationHelper.getInstance().removeListener(locationListener)
        mapLocation = aMapLocation
        FlutterConstant.mapLocation = mapLocation
        // New products reload on any successful fix, even when no city name came back.
        if (aMapLocation != null && aMapLocation.errorCode == 0) {
            val city = aMapLocation.city
            getNewProduct()
            if (TextUtils.isEmpty(city)) return
            if (TextUtils.isEmpty(selectCity)) {
                saveCity(city)
            } else {
                // This is a substring test: a located "Shanghai City" with selectCity "Shanghai"
                // shows no dialog. Confirming in the dialog calls saveCity.
                if (!city.contains(selectCity)) {
                    SelectDialog(mView.activity2 as Context)
                            .setTitleText("定位到您当前在" + city + "，是否切换位置？")
                            .setLeftText(mView.activity2.getString(R.string.cancel))
                            .setRightText(mView.activity2.getString(R.string.confirm))
                            .setRightListener(View.OnClickListener { view: View? -> saveCity(city) })
                            .show()
                }
            }
        }
    }

    fun saveCity(cityName: String) {
        // Same city returns early, so there is no view callback, no stored value and no reload.
        if (TextUtils.equals(selectCity, cityName)) return
        mView.changeCity(cityName)
        selectCity = cityName
        SpHelper2.getInstance().putString("last_gps_city", cityName)
        // History is a comma-joined string, and contains matches substrings, so a name found
        // inside a longer stored entry is not appended.
        var history = SpHelper2.getInstance().getString("historyRecordCity")
        if (!TextUtils.isEmpty(history)) {
            if (!history.contains(cityName)) {
                history = "$history,$cityName"
            }
        } else {
            history = cityName
        }
        // "全国" becomes the last city but is never written to history.
        if (!TextUtils.equals(cityName, "全国")) {
            SpHelper2.getInstance().putString("historyRecordCity", history)
        }
        getProduct()
        getNewProduct()
    }

    fun getCityName(): String? {
        return selectCity
    }

    override fun detachView() {
        // Unregistered before the base detaches, so no location callback reaches a detached view
        // through this listener.
        LocationHelper.getInstance().removeListener(locationListener)
        super.detachView()
    }
}

/*
 * Runs a shop search and pages through its results for the view. search starts a query at page
 * one, and searchNext fetches later pages with the same parameter object. The first successful
 * response is kept as searchInfo, and parseFilterInfo turns its city and province filters into a
 * titled list for the view. rxSchedulers is overridden so that only the flowable built by the
 * latest searchNext keeps its disposable, which lets a new search cancel that pending page.
 * searchNext reports a page error until search has stored parameters.
 */
package com.zalletia.hobay.function.home.search.result.shop

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo2
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo
import com.zalletia.hobay.data.response.search.RspSearchShop
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ShopResultPresenter(keyword: String) : RxPresenter<IShopResult.View>(), IShopResult.Presenter {
    private var paramInfo: ReqSearchShopParamInfo? = null
    var searchInfo: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>? = null
    private var parsedInfo: RspSearchProductFilterInfo? = null
    var city: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var keyword = keyword
    // Only next-page requests keep their disposable, so that a new search can cancel them
    private var disposable: Disposable? = null
    // Numbers each search, so a response from an earlier search can be recognized
    private var searchSeq: Int = 0
    /**
     * True only until the first successful search stores searchInfo, because later searches never
     * replace it.
     */
    override fun shouldGetDate(): Boolean {
        return searchInfo == null
    }

    override fun filterInfoChanged(): Boolean {
        // Compares with equals, so an equal params object counts as unchanged and needs no new
        // parse.
        return parsedInfo == null || parsedInfo != searchInfo?.params
    }

    override fun parseFilterInfo() {
        val config = searchInfo?.params
        parsedInfo = config
        // A missing list counts as -1, so it never sends parsing to the background path.
        val cityCount = config?.citys?.size ?: -1
        val pCount = config?.provinces?.size ?: -1
        // Large filter lists are parsed off the main thread
        if (cityCount > 3000 || pCount > 3000) {
            // If parsing fails in the background, the view still gets a result:
            // parseFilterInner(null) returns an empty list.
            rxSchedulers(Flowable.create(FlowableOnSubscribe<List<MultiItemEntity>> {
                it.onNext(parseFilterInner(config))
                it.onComplete()
            }, BackpressureStrategy.BUFFER), Consumer<List<MultiItemEntity>> { view?.parseFilterScs(it.toMutableList()) }, Consumer<Throwable> { view?.parseFilterScs(parseFilterInner(null).toMutableList()) })
        } else {
            view?.parseFilterScs(parseFilterInner(config).toMutableList())
        }
    }

    /**
     * Puts a "城市" title before the city entries, then a "省份" title before the province entries. A
     * null or empty list drops its whole section, so 2 cities and no provinces give 3 items.
     */
    private fun parseFilterInner(info: RspSearchProductFilterInfo?): List<MultiItemEntity> {
        val ret = arrayListOf<MultiItemEntity>()
        val citys = info?.citys
        val ps = info?.provinces
        val cityData = citys?.map { FilterProductCityContent.city(it) }
        if (cityData != null && cityData.isNotEmpty()) {
            ret.add(FilterProductTitleInfo("城市"))
            ret.addAll(cityData)
        }
        val pData = ps?.map { FilterProductCityContent.province(it) }
        if (pData != null && pData.isNotEmpty()) {
            ret.add(FilterProductTitleInfo("省份"))
            ret.addAll(pData)
        }
        return ret
    }

    override fun search(param: ReqSearchShopParamInfo?, showProgress: Boolean) {
        val info = param ?: ReqSearchShopParamInfo()
        // The passed object is changed in place and kept as paramInfo, so searchNext later pages
        // with it. Its page, keyword and location values are always overwritten.
        info.currentPage = 1
        info.keyword = keyword
        info.currentLon = lon
        info.currentLat = lat
        info.currentLocation = city
        paramInfo = info
        val seq = ++searchSeq

        // Cancels a pending next-page request, so old pages are not appended to the new results.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        val config = RequestConfig<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>>()
        config.showLoading = showProgress
        config.hideLoadingOnFinish = showProgress
        config.dataListener = object : RxPresenter.DataListener<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(t: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>?) {
                if (seq != searchSeq) {
                    return
                }
                // currentPage then holds the next page to fetch: after page 1 loads it is 2.
                paramInfo?.apply {
                    currentPage++
                }
                // Only the first response is stored, so the filter info from later searches is not
                // kept.
                if (searchInfo == null) {
                    searchInfo = t
                }
                view?.getDataScs(t?.result)
            }
        }
        config.errorListener = object : RxPresenter.ErrorListener {
            override fun onError(error: String?) {
                view?.getDataFail()
            }
        }
        request(getOrderModel().search(info), config)
    }

    override fun searchNext() {
        // currentPage goes up only on success, so after a failure the same page number is
        // requested again.
        val params = paramInfo
        if (params == null) {
            view?.getNextFail()
            return
        }
        val config = RequestConfig<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>>()
        config.showLoading = false
        config.hideLoadingOnFinish = false
        config.dataListener = object : RxPresenter.DataListener<RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(t: RspSearchInfo2<RspSearchShop, RspSearchProductFilterInfo, Any>?) {
                paramInfo?.apply {
                    currentPage++
                }
                view?.getNextScs(t?.result)
            }
        }
        config.errorListener = object : RxPresenter.ErrorListener {
            override fun onError(error: String?) {
                view?.getNextFail()
            }
        }
        val task = getOrderModel().search(params)
        // Records which flowable belongs to this page request, so rxSchedulers can recognize it.
        nextHash = task.hashCode()
        request(task, config)
    }

    /**
     * Stays -1 until the first searchNext runs.
     */
    private var nextHash: Int = -1
    override fun <D> rxSchedulers(flowable: Flowable<D>?, onNext: Consumer<D>?, onError: Consumer<in Throwable>?) {
        if (flowable == null) {
            super.rxSchedulers(flowable, onNext, onError)
            return
        }
        val hash = flowable.hashCode()
        // A flowable whose hash matches the latest page request is scheduled here rather than by
        // the base class. It is subscribed on io and observed on the main thread. Its disposable
        // goes to addDisposable and is also kept for search to cancel. Errors print a stack trace
        // when no handler is given.
        if (nextHash == hash) {
            val errorConsumer: Consumer<in Throwable> = onError ?: Consumer<Throwable> { it.printStackTrace() }
            addDisposable(flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, errorConsumer)
                    .also { disposable = it })
        } else {
            super.rxSchedulers(flowable, onNext, onError)
        }
    }
}

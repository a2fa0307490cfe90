/*
 * Runs product searches for a fixed keyword and turns the responses into view calls for the first
 * page, later pages, recommendations and the filter panel. search() resets paging, stores the
 * request object in paramInfo and, while resetSearchInfo is set, keeps the first response in
 * searchInfo as the filter source. searchNext() reuses paramInfo, whose currentPage each
 * successful response advances. parseFilterInner() builds filter rows from searchInfo.params, off
 * the main thread when the lists are large. rxSchedulers() keeps the subscription of the task
 * searchNext() last built in disposable, which the next search() disposes.
 */
package com.zalletia.hobay.function.home.search.result.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.FilterProductAddressInfo
import com.zalletia.hobay.data.response.search.FilterProductCityContent
import com.zalletia.hobay.data.response.search.FilterProductPriceInfo
import com.zalletia.hobay.data.response.search.FilterProductTitleInfo
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo2
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The keyword and cash flag are read on every request, so changing them affects the next search()
 * or searchNext() call.
 */
class ProductResultPresenter(
        var keyword: String,
        /**
         * 为true时只搜索现金专区（sourceType为"CASH"）
         */
        var cash: Boolean = false

) : RxPresenter<IProductResult.View>(), IProductResult.Presenter {

    /**
     * Holds the same object sent by the last search(), so the page increments in the success
     * callbacks change what searchNext() sends next.
     */
    var paramInfo: ReqSearchProductParamInfo? = null

    private var disposable: Disposable? = null

    private var mSearchSeq = 0
    /**
     * 重置搜索时返回的搜索信息（含过滤条件）
     */
    var searchInfo: RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>? = null

    override fun getFilterDate(): RspSearchProductFilterInfo? = searchInfo?.params

    private var mFilterInfo: RspSearchProductFilterInfo? = null

    var city: String? = null
    var lon: Double? = null
    var lat: Double? = null

    /**
     * Hash of the last page task built by searchNext(); it starts at -1 until then.
     */
    private var mHash = -1

    /**
     * 为true时，下一次搜索的结果保存为searchInfo，并加载推荐
     */
    var resetSearchInfo = true

    /**
     * True before the first parse, or when the stored params are not equal to searchInfo.params,
     * so the filter rows need rebuilding.
     */
    override fun filterInfoChanged(): Boolean = mFilterInfo == null || mFilterInfo != getFilterDate()

    /**
     * Records the parsed params first, so filterInfoChanged() is false until searchInfo changes
     * again.
     */
    override fun parseFilterInfo() {
        mFilterInfo = searchInfo?.params
        /*
        过滤条件数量大于3千（或合计大于6千）时，使用异步解析
         */
        val cateCount = mFilterInfo?.categorys?.size ?: -1
        val cityCount = mFilterInfo?.citys?.size ?: -1
        val provinceCount = mFilterInfo?.provinces?.size ?: -1
        // Missing lists count as -1. For example, 2500 categories, 2000 cities and 1600 provinces
        // pass each 3000 check, but their total of 6100 is over 6000, so the parse runs
        // asynchronously.
        if (cateCount > 3000 || cityCount > 3000 || provinceCount > 3000 || cateCount + cityCount + provinceCount > 3000 * 2) {
            val task = Flowable.create(object : FlowableOnSubscribe<List<MultiItemEntity>> {
                override fun subscribe(emitter: FlowableEmitter<List<MultiItemEntity>>) {
                    // Reads getFilterDate() again when the task runs, not the mFilterInfo captured
                    // above.
                    val ret = parseFilterInner(getFilterDate())
                    emitter.onNext(ret)
                    emitter.onComplete()
                }
            }, BackpressureStrategy.BUFFER)
            // If parsing fails, the panel still gets the price and address rows, built from null
            // params.
            rxSchedulers(task, Consumer<List<MultiItemEntity>> { vv ->
                view?.parseFilterScs(vv.toMutableList())
            }, Consumer<Throwable> { throwable ->
                view?.parseFilterScs(parseFilterInner(null).toMutableList())
            })
        } else {
            view?.parseFilterScs(parseFilterInner(getFilterDate()).toMutableList())
        }
    }

    private fun parseFilterInner(resultInfo: RspSearchProductFilterInfo?): List<MultiItemEntity> {
        val ret: MutableList<MultiItemEntity> = mutableListOf()
        // Category rows are added only when the list is non-empty. The price row and address rows
        // are always added.
        resultInfo?.categorys.takeIf { v -> !v.isNullOrEmpty() }?.map { v ->
            FilterProductCityContent.category(v)
        }?.also { v ->
            val filterItem = FilterProductTitleInfo("商品类目", v)
            ret.addAll(filterItem.createSubList())
        }
        //价格
        ret.add(FilterProductPriceInfo())
        //地址
        val cityContents = resultInfo?.citys?.map { v ->
            FilterProductCityContent.city(v)
        }
        val provinceContents = resultInfo?.provinces?.map { v ->
            FilterProductCityContent.province(v)
        }
        // Address rows are built even when cities or provinces are null.
        val addressItem = FilterProductAddressInfo(cityContents, provinceContents)
        ret.addAll(addressItem.createSubList())
        return ret
    }

    /**
     * True only until a reset search has stored searchInfo.
     */
    override fun shouldGetDate(): Boolean {
        if (searchInfo == null) {
            return true
        }
        return false
    }

    override fun search(param: ReqSearchProductParamInfo?, showProgress: Boolean) {
        // With a null param a fresh request object is created. Otherwise the caller's object is
        // changed in place.
        val info = param ?: ReqSearchProductParamInfo()
        // The success callback raises this to 2, so the first searchNext() asks for page 2.
        info.currentPage = 1 //为了重置
        info.keyword = keyword
        info.currentLon = lon
        info.currentLat = lat
        info.currentLocation = city
        paramInfo = info
        val seq = ++mSearchSeq
        // Cancels a pending page request so that its results cannot be appended after the new
        // first page.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        var config = RequestConfig<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>>()
        config.showLoading = showProgress
        // The loading indicator is hidden only when this call showed it.
        config.hideLoadingOnFinish = showProgress
        config.dataListener = object : DataListener<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(result: RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>?) {
                if (seq != mSearchSeq) return
                paramInfo?.let { it.currentPage++ }
                // Only the first response after a reset becomes searchInfo and shows the search
                // help. Later searches replace the product list but keep the old filter data.
                if (resetSearchInfo) {
                    resetSearchInfo = false
                    searchInfo = result
                    view?.getErrorRightScs(result?.params?.searchHelp)
                }
                val tmpList = mutableListOf<MultiItemEntity>()
                result?.result?.also { tmpList.addAll(it) }
                view?.getDateScs(tmpList)
            }
        }
        config.errorListener = object : ErrorListener {
            override fun onError(code: String) {
                view?.getDateFail()
            }
        }
        // Set just before sending, so a cash-only search also sends sourceType "CASH" on later
        // pages.
        info.sourceType = if (cash) "CASH" else null
        super.request(model.searchProduct(info), config)
        // Recommendations are requested alongside a search that will reset searchInfo.
        if (resetSearchInfo) {
            getRecommend()
        }
    }

    override fun searchNext() {
        val info = paramInfo
        // Without a prior search() there are no paging parameters, so the view is told that
        // loading more failed.
        if (info == null) {
            view?.getNextFail()
            return
        }
        var config = RequestConfig<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>>()
        config.showLoading = false
        config.hideLoadingOnFinish = false
        config.dataListener = object : DataListener<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(result: RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>?) {
                // The page advances only on success, so a failed page is requested again on the
                // next call.
                paramInfo?.let { it.currentPage++ }
                val tmpList = mutableListOf<MultiItemEntity>()
                result?.result?.also { tmpList.addAll(it) }
                view?.getNextScs(tmpList)
            }
        }
        config.errorListener = object : ErrorListener {
            override fun onError(code: String) {
                view?.getNextFail()
            }
        }
        info.sourceType = if (cash) "CASH" else null
        val searchTask = model.searchProduct(info)
        // Recorded before request() so that rxSchedulers() can recognise this task and keep its
        // subscription.
        mHash = searchTask.hashCode()
        super.request(searchTask, config)
    }

    override fun getRecommend() {
        val searchHelpTask = model.searchRecommend(city, lat, lon, keyword, 1, 10)
        // Recommendations reuse the search response type and show only its result list. Errors
        // leave the view unchanged.
        super.request(searchHelpTask, object : DataListener<RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>> {
            override fun onSuccess(result: RspSearchInfo2<RspSearchedProduct, RspSearchProductFilterInfo, Any>?) {
                val tmp = mutableListOf<MultiItemEntity>()
                result?.result?.also { tmp.addAll(it) }
                view?.getRecommendScs(tmp)
            }
        }, object : ErrorListener {
            override fun onError(code: String) {

            }
        }, false, false, "")
    }

    /**
     * 翻页请求单独保存disposable，新的搜索开始时将其取消
     */
    override fun <D> rxSchedulers(flowable: Flowable<D>?, onNext: Consumer<D>?, onError: Consumer<in Throwable>?) {
        if (flowable == null) {
            super.rxSchedulers(flowable, onNext, onError)
            return
        }
        val currentHash = flowable.hashCode()
        // Only the task whose hash matches mHash has its subscription stored in disposable. Every
        // other flowable goes to the base scheduling.
        if (mHash == currentHash) {
            // Subscribes on the io scheduler and delivers to the main thread. When no error
            // consumer is given, it prints the stack trace instead.
            val errorConsumer: Consumer<in Throwable> = onError ?: Consumer<Throwable> { it.printStackTrace() }
            disposable = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, errorConsumer)
            // Also registered with the presenter's disposables, so it is cleared along with the
            // others.
            addDisposable(disposable!!)
        } else {
            super.rxSchedulers(flowable, onNext, onError)
        }
    }
}

/*
 * Requests search recommendations and passes the result or failure to the view while keeping only
 * the newest request alive. getRecommend builds a request config, records the new Flowable's hash
 * in nextHash and passes it to RxPresenter.request. subscribe2 subscribes the Flowable with that
 * hash itself and stores its Disposable, so the next getRecommend call can dispose it. Other
 * Flowables go through the base subscription.
 */
package com.zalletia.hobay.function.home.search

import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchRecommend
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class SearchPresenter : RxPresenter<ISearch.View>(), ISearch.Presenter {


    override fun getRecommend(key: String, type: Int, currentPage: Int, pageSize: Int) {
        // Drop the previous recommend request that is still running
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        val config = RequestConfig<List<RspSearchRecommend>>()
        // The request neither shows a loading indicator nor hides one when it finishes.
        config.showLoading = false
        config.hideLoadingOnFinish = false
        config.dataListener = object : RxPresenter.DataListener<List<RspSearchRecommend>> {
            override fun onSuccess(data: List<RspSearchRecommend>?) {
                view?.getRecommendScs(data)
            }
        }
        config.errorListener = object : RxPresenter.ErrorListener {
            override fun onError(msg: String) {
                view?.getRecommendFail()
            }
        }
        val t = getOrderModel().getSearchRecommend(key, currentPage, pageSize)
        // Set before request so that subscribe2 can tell this Flowable from others.
        nextHash = t.hashCode()
        super.request(t, config)
    }

    private var nextHash = -1
    private var disposable: Disposable? = null

    // The latest recommend request keeps its disposable so that a newer one can cancel it
    override fun <D> subscribe2(t: Flowable<D>?, onNext: Consumer<D>?, onError: Consumer<in Throwable>?) {
        if (t == null) {
            super.subscribe2(t, onNext, onError)
            return
        }
        val hashCode = t.hashCode()
        // Only the latest recommend Flowable is tracked; any other one takes the default path.
        if (nextHash == hashCode) {
            val errorConsumer: Consumer<in Throwable> = onError ?: Consumer<Throwable> { it.printStackTrace() }
            disposable = t.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, errorConsumer)
            // Also registered with the presenter's disposables, alongside the field that the next
            // request uses.
            addDisposable(disposable)

        } else {
            super.subscribe2(t, onNext, onError)
        }
    }
}

/*
 * Loads a company's product search results in pages of 10 for a shop home list and passes them to
 * the view. getDate fetches page 1 with the chosen sort and first cancels any pending next-page
 * request. getNext fetches a later page using the sort that getDate remembered. getNext records
 * its request's hash so the overridden rxSchedulers can recognise that flowable, subscribe to it
 * itself and keep its Disposable for getDate to cancel. The getDate flag tells the view whether a
 * first load is still needed.
 */
package com.zalletia.hobay.function.shop2.home.all

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.ResultResponse
import com.zalletia.hobay.data.response.RspSimpleProductInfo
import com.zalletia.hobay.data.response.search.RspSearchInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ShopHomeAllPresenter(val companyId: Long) : RxPresenter<IShopHomeAll.View>(), IShopHomeAll.Presenter {
    /**
     * True until a first-page load succeeds and set back to true on failure, so shouldGetDate asks
     * for a reload only while no good data is showing.
     */
    private var getDate = true
    var sort = "default"
    /**
     * Hash of the flowable from the latest getNext call; -1 until getNext first runs.
     */
    private var nextHash = -1
    override fun shouldGetDate(): kotlin.Boolean {
        return getDate
    }

    private var disposable: Disposable? = null
    override fun getDate(sort: String, showProgress: kotlin.Boolean) {
        // Cancels the pending next-page subscription, so a page from an old sort or list cannot be
        // appended after this reload.
        if (disposable != null && disposable?.isDisposed != true) disposable?.dispose()
        this.sort = sort
        val request = accountModel.searchCompanyProducts(1, 10,
                null, companyId, this.sort)
        super.request(request, object : RxPresenter.DataListener<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>> {
            override fun onSuccess(response: ResultResponse<RspSearchInfo<RspSimpleProductInfo>>?) {
                view?.getDateScs(response?.result?.result)
                getDate = false
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(msg: kotlin.String) {
                // A failed first load is passed to the view as a null result.
                view.getDateScs(null)
                getDate = true
            }
        }, showProgress)
    }

    override fun getNext(current: kotlin.Int) {
        val request = accountModel.searchCompanyProducts(current, 10,
                null, companyId, this.sort)
        nextHash = request.hashCode()
        super.request(request, object : RxPresenter.DataListener<ResultResponse<RspSearchInfo<RspSimpleProductInfo>>> {
            override fun onSuccess(response: ResultResponse<RspSearchInfo<RspSimpleProductInfo>>?) {
                val result = response?.result?.result
                if (result == null) view.getNextFail()
                else {
                    view?.getNextScs(result)
                }
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(msg: kotlin.String) {
                view.getNextFail()
            }
        }, false)
    }

    /**
     * 最近一次 getNext 发出的请求在这里单独订阅, 并记下 disposable 以便 getDate 时取消;
     * 没有传入异常处理方法时, 打印异常
     */
    override fun <D> rxSchedulers(flowable: Flowable<D>?, onNext: Consumer<D>?, onError: Consumer<in Throwable>?) {
        if (flowable == null) {
            super.rxSchedulers(flowable, onNext, onError)
            return
        }
        val hashCode: kotlin.Int = flowable.hashCode()
        // Only the flowable built by the latest getNext matches; earlier getNext requests and
        // getDate requests go through the base scheduling.
        if (nextHash == hashCode) {
            val errorConsumer: Consumer<in Throwable> = onError ?: Consumer<Throwable> { it.printStackTrace() }
            disposable = flowable
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onNext, errorConsumer)
            addDisposable(disposable)
        } else super.rxSchedulers(flowable, onNext, onError)
    }

}

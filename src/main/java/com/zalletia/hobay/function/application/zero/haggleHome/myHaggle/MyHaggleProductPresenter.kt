/*
 * Loads the haggle list page by page through orderModel and, after an entry's detail is
 * re-fetched, updates that entry in the view's adapter list. getData passes page results or
 * failures to the view. getSingleProductInfo looks up the item's position and redraws just that
 * row, falling back to refreshAll when the list or position is unusable. Lists longer than
 * SIZE_TO_ASYNC find the position through getPosAsyn, where IndexSource computes the index and
 * IndexConsumer or FailureConsumer hand the outcome to callbacks.
 */
package com.zalletia.hobay.function.application.zero.haggleHome.myHaggle

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.zero.RspMyHaggleListItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MyHaggleProductPresenter : RxPresenter<IMyHaggleProduct.View>(), IMyHaggleProduct.Presenter {
    // Lists longer than this are searched for the item off the main thread
    private val SIZE_TO_ASYNC = 1000

    override fun getData(page: Int, refresh: Boolean) {
        // The loading indicator shows only for a first page that is not a refresh: page 1 with
        // refresh=false shows it, while page 2 or any refresh does not.
        val isShowLoading = !refresh && page == 1
        val errorCallback = object : ErrorListener {
            override fun onError(error: String) {
                view?.getDataFail(page)
            }
        }
        val getDataCallback = object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                // A null response passes a null result to getDataScs.
                val rspSearchInfo = data as RspSearchInfo<RspMyHaggleListItem>?
                view?.getDataScs(page, rspSearchInfo?.result)
            }
        }
        // The page size is fixed at 10, and isShowLoading decides whether the request shows
        // loading.
        request(orderModel.getHaggleList(page, 10),
                getDataCallback, errorCallback, isShowLoading)
    }

    override fun getSingleProductInfo(item: RspMyHaggleListItem) {
        request(orderModel.getHaggleItemDetail(item.secretId), object : DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                val response = data as RspMyHaggleListItem?
                val list = view?.getAdapterData()
                // Without an adapter list there is no row to target, so the whole view is
                // refreshed.
                if (list == null) {
                    view?.refreshAll()
                } else {
                    if (list.size > SIZE_TO_ASYNC) {
                        getPosAsyn(item, list, {
                            // An index of -1 (item not found) or one past lastIndex falls back to
                            // a full refresh. For a list of 1500 entries, lastIndex is 1499.
                            if (it < 0 || list.lastIndex < it) view?.refreshAll()
                            else {
                                // The fetched detail replaces the old entry, so only that row
                                // needs redrawing.
                                list[it] = response!!
                                view?.refreshByPos(it)
                            }
                        }) { view?.refreshAll() }
                    } else {
                        // indexOf matches by equals on RspMyHaggleListItem, so the result depends
                        // on how that type defines equality.
                        val position = list.indexOf(item)
                        if (position < 0 || list.lastIndex < position) view?.refreshAll()
                        else {
                            list[position] = response!!
                            view?.refreshByPos(position)
                        }
                    }
                }
            }
        }, object : ErrorListener {
            override fun onError(error: String) {
                // The failed item is set to status 4 in place, then its row is redrawn.
                item.status = 4
                val list = view?.getAdapterData()
                if (list == null) {
                    view?.refreshAll()
                } else {
                    if (list.size > SIZE_TO_ASYNC) {
                        getPosAsyn(item, list, {
                            refreshPos(it, list.lastIndex)
                        }, { view?.refreshAll() })
                    } else {
                        val position = list.indexOf(item)
                        refreshPos(position, list.lastIndex)
                    }
                }
            }
        }, false, false, "")
    }

    /**
     * Redraws a single row when pos is within 0..lastIndex. Otherwise the whole view is refreshed.
     */
    private fun refreshPos(pos: Int, lastIndex: Int) {
        if (pos < 0 || lastIndex < pos) view?.refreshAll()
        else view?.refreshByPos(pos)
    }

    /**
     * On subscribe, this passes list.indexOf(item) once through e, which is -1 when the item is
     * absent, and then calls onComplete.
     */
    private class IndexSource : FlowableOnSubscribe<Int> {
        private var list: MutableList<RspMyHaggleListItem>
        private var item: RspMyHaggleListItem

        constructor(list: MutableList<RspMyHaggleListItem>, item: RspMyHaggleListItem) : super() {
            this.list = list
            this.item = item
        }

        override fun subscribe(e: FlowableEmitter<Int>) {
            e.onNext(list.indexOf(item))
            e.onComplete()
        }
    }

    /**
     * The chain's index goes to scs and any Throwable goes to fail, and the presenter's subscribe
     * receives the resulting subscription.
     */
    private fun getPosAsyn(item: RspMyHaggleListItem,
                           data: MutableList<RspMyHaggleListItem>,
                           scs: (Int) -> Unit,
                           fail: () -> Unit
    ) {
        addDisposable(Flowable.create<Int>(IndexSource(data, item), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IndexConsumer(scs), FailureConsumer(fail)))
    }

    private class IndexConsumer(private val scs: (Int) -> Unit) : Consumer<Int> {
        override fun accept(t: Int) {
            passIndex(t)
        }

        private fun passIndex(index: Int) {
            scs(index)
        }
    }

    private class FailureConsumer(private val fail: () -> Unit) : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            runFailure(t)
        }

        private fun runFailure(e: Throwable?) {
            fail()
        }
    }
}

/*
 * Loads paged order lists for the view and runs per-order actions: remind shipment, accept,
 * confirm receipt with a password, and delete. Each API Flowable goes through the base class's
 * request helper, with success, error and other-state listeners that call back into the view.
 * getOrders fetches the first page and caches it in searchInfo, which shouldGetInfo checks.
 * getNext appends later pages without touching that cache. handleDeleteScs removes an order from
 * the list the view exposes through getOrderList.
 */
package com.zalletia.hobay.function.me.order2.orderlist

import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.BaseBean
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * type picks the delete endpoint in deleteOrder: 1 calls deleteOrder, 2 calls softDeleteOrder, and
 * any other value sends no request.
 */
class OrderPagePresenter constructor(override val type: Int, override var firstCategory: Int) : RxPresenterKT<IPage.View>(), IPage.Presenter {
    /**
     * Read at request time as the first query argument, so setting it before getOrders filters the
     * next load.
     */
    override var orderStatus: Int = 0

    /**
     * Only assigned in getOrders' success path; a null payload leaves it null, so shouldGetInfo
     * keeps returning true.
     */
    private var searchInfo: RspSearchInfo<OrdersDetailBean>? = null


    override fun getOrders(showProgress: Boolean) {
        // Always requests page 1 with size 10; showProgress is passed straight to request.
        request(apiService.queryBatchOrdersPage(orderStatus, type, firstCategory, 1, 10),
                object : DataListener<RspSearchInfo<OrdersDetailBean>> {
                    override fun onSuccess(data: RspSearchInfo<OrdersDetailBean>?) {

                        searchInfo = data
                        view?.showOrders(data?.result)

                    }

                }, ErrorListener {
            view?.showOrdersError()
        }, showProgress)


    }

    override fun getNext(page: Int) {
        // Uses the same page size of 10 as getOrders, so the caller's page numbers line up with
        // the first load; no progress is shown.
        request(apiService.queryBatchOrdersPage(orderStatus, type, firstCategory, page, 10),
                object : DataListener<RspSearchInfo<OrdersDetailBean>> {
                    override fun onSuccess(data: RspSearchInfo<OrdersDetailBean>?) {
                        view?.showMoreOrders(data?.result)
                    }
                }, ErrorListener {
            view?.showOrdersError()
        }, false)


    }

    override fun remindSendProduct(id: Long, sellerUserId: Long, orderNum: String?) {
        request(apiService.remindSend(id, sellerUserId, orderNum),
                object : SuccessListener {
                    override fun onSuccess() {
                        view.onConfirmSuccess()
                    }
                }, ErrorListener { msgError ->
            view.showError(msgError)
        }, true)
    }

    override fun confirmOrder(id: Long) {
        request(apiService.acceptOrder(id),
                object : SuccessListener {
                    override fun onSuccess() {
                        view.onCancelSuccess()
                    }
                }, true)
    }

    override fun receive(info: OrdersDetailBean, payPwassword: String) {
        // The password is encrypted with CryptoUtils before sending; payType and sellerUserId are
        // taken from the order itself.
        request(apiService.consumeOrder(info.getOrderId(), info.payType, info.sellerUserId, CryptoUtils.encrypt(payPwassword)),
                object : SuccessListener {
                    override fun onSuccess() {
                        view.onReceiveSuccess(info)
                        FlutterConstant.invokeMethod("swap.confirm.")
                    }

                }, ErrorListener { msgError ->
            view.onReceiveError(msgError)
        }, OtherStateListener { code, _ ->
            view.dismissLoading()
            // For non-success codes, loading is dismissed first; OR_100600 goes to
            // onPasswordError, OR_100601 to onOrderError, and any other code only dismisses
            // loading.
            when (code) {
                "OR_100600" -> {
                    view.onPasswordError()
                }
                "OR_100601" -> {
                    view.onOrderError()
                }
            }
        }, "正在加载...")

    }

    override fun deleteOrder(info: OrdersDetailBean) {
        val reqeust: Flowable<BaseBean<*>>? = when (type) {
            1 -> apiService.deleteOrder(info.id)

            2 -> apiService.softDeleteOrder(info.id)

            else -> null
        }


        // With an unsupported type, only a toast is shown and no request is made.
        if (reqeust == null) {
            ToastUtils.showToast("获取数据出错， 请刷新重试")
            return
        }
        // Errors go to NoopErrorHandler, so a failed delete reaches the view with no callback.
        request(reqeust,
                object : SuccessListener {
                    override fun onSuccess() {
                        view?.onDeleteSuccess(info)
                    }
                },
                NoopErrorHandler()
                , true)
    }

    /**
     * Finds bean by equality and removes it, then emits true once and completes; if bean is
     * absent, indexOf gives -1, removeAt throws, and Flowable.create routes that to the
     * subscriber's error consumer.
     */
    internal class RemoveItemOnSubscribe(private val list: MutableList<OrdersDetailBean>, private val bean: OrdersDetailBean) : FlowableOnSubscribe<Boolean> {

        @Throws(Exception::class)
        override fun subscribe(e: FlowableEmitter<Boolean>) {
            list.removeAt(list.indexOf(bean))
            e.onNext(true)
            e.onComplete()
        }
    }

    override fun handleDeleteScs(info: OrdersDetailBean) {
        val list = view?.getOrderList()
        if (list === null) {
            return
        }

        // Above 2000 items, removal runs on the io scheduler and its result is observed on the
        // main thread; the subscription is tracked with addDisposable.
        if (list.size > 2000) {
            //列表过长，防止无响应机制，放到线程处理。
            addDisposable(Flowable.create(RemoveItemOnSubscribe(list, info), BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Boolean> {
                        view?.refreshAll()
                    }, Consumer<Throwable> {
                        view?.onRemoveFailed()
                    }))
        } else {
            // Smaller lists are searched on the calling thread, and the removal itself is handed
            // to view.removeOrderAt.
            val index = list.indexOf(info)

            val end = list.lastIndex
            // indexOf returns -1 when the order is not in the list; then nothing is removed.
            if (index < 0 || end < index) {
                return
            }

            view?.removeOrderAt(index)
        }
    }

    /**
     * Discards the message, so callers using it show nothing on failure.
     */
    internal class NoopErrorHandler : ErrorListener {
        override fun onError(msg: String?) {

        }

    }

    /**
     * True until a first page has loaded with non-null data.
     */
    override fun shouldGetInfo(): Boolean {
        return searchInfo == null
    }

    fun queryPartner() {
        // No error listener is given here, unlike the order requests.
        request(apiService.harmonyState, object : DataListener<PartnerTypeRsp> {
            override fun onSuccess(data: PartnerTypeRsp?) {
                view.showPartnerType(data)
            }
        }, true)
    }
}

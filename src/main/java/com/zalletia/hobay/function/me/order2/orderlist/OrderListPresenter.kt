/*
 * Loads the orders of one list page and runs the row actions for OrderPageFrag. The page is built
 * for a side (type 1 buyer, 2 seller) and an order kind (firstCategory, 0 for all) and can be
 * narrowed to a status; both can change later (a new filter) and apply from the next load. Pages
 * hold 10 orders; the first page is kept, so shouldGetInfo tells whether the page still has to
 * load. The actions: remind the seller to ship (confirmOrder), accept an order as seller
 * (cancelOrder, the status-10 button), confirm receipt with the pay password (receive) and delete
 * a finished order, which buyers delete and sellers only hide.
 */
package com.zalletia.hobay.function.me.order2.orderlist

import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderListPresenter(val type: Int, private var category: Int) : RxPresenterKT<IPage.IPageView>() {

    private var status = 0

    /** The first page of the current filter; null until it arrived. */
    private var firstPage: RspSearchInfo<OrdersDetailBean>? = null

    fun setOrderStatus(orderStatus: Int) {
        status = orderStatus
    }

    fun setFirstCategory(firstCategory: Int) {
        category = firstCategory
    }

    fun shouldGetInfo(): Boolean = firstPage == null

    fun getOrders(showProgress: Boolean) {
        request(apiService.queryBatchOrdersPage(status, type, category, 1, PAGE_SIZE),
                DataListener<RspSearchInfo<OrdersDetailBean>> {
                    firstPage = it
                    view?.onGetData(pageOf(it))
                }, ErrorListener { view?.getDataFail() }, showProgress)
    }

    fun getNext(page: Int) {
        request(apiService.queryBatchOrdersPage(status, type, category, page, PAGE_SIZE),
                DataListener<RspSearchInfo<OrdersDetailBean>> { view?.onGetMoreData(pageOf(it)) },
                ErrorListener { view?.getDataFail() }, false)
    }

    /** Reminds the seller of an order to ship it. */
    fun confirmOrder(id: Long, sellerUserId: Long, orderNum: String?) {
        request(apiService.remindSend(id, sellerUserId, orderNum),
                SuccessListener { view?.onRemindSuccess() },
                ErrorListener { view?.onRemindFail(it) }, true)
    }

    /** The seller accepts an order waiting for confirmation. */
    fun cancelOrder(id: Long) {
        request(apiService.acceptOrder(id), SuccessListener { view?.onConfirmOrderSuccess() }, true)
    }

    /** Confirms receipt; the pay password goes encrypted in a header. */
    fun receive(info: OrdersDetailBean, payPassword: String) {
        request(apiService.consumeOrder(info.getOrderId(), info.payType, info.sellerUserId, CryptoUtils.encrypt(payPassword)),
                SuccessListener { view?.onOpenDetail(info) },
                ErrorListener { view?.onReceiveFail(it) }, true)
    }

    fun deleteOrder(info: OrdersDetailBean) {
        val call = when (type) {
            1 -> apiService.deleteOrder(info.id)
            2 -> apiService.softDeleteOrder(info.id)
            else -> null
        }
        if (call == null) {
            ToastUtils.showToast("获取数据出错， 请刷新重试")
            return
        }
        request(call, SuccessListener { view?.onDeleteData(info) }, true)
    }

    /**
     * Takes the order out of the rows shown. A long list is searched off the main thread and then
     * redrawn as a whole; an order not in the list changes nothing.
     */
    fun removeOrderFromList(info: OrdersDetailBean) {
        val list = view?.getAllData() ?: return
        if (list.size > LONG_LIST) {
            val snapshot = list.toList()
            addDisposable(Flowable.fromCallable { snapshot.indexOf(info) }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ found ->
                        val index = if (found in list.indices && list[found] == info) found else list.indexOf(info)
                        if (index >= 0) {
                            list.removeAt(index)
                            view?.refreshAll()
                        }
                    }, { it.printStackTrace() }))
            return
        }
        val index = list.indexOf(info)
        if (index >= 0) {
            view?.removeItem(index)
        }
    }

    private fun pageOf(info: RspSearchInfo<OrdersDetailBean>?): MutableList<OrdersDetailBean>? {
        val list = info?.result ?: info?.recordList
        return list?.toMutableList()
    }

    companion object {
        const val PAGE_SIZE = 10
        private const val LONG_LIST = 2000
    }
}

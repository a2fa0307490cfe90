/*
 * Loads and shows one supermarket member's data: assets, member info, paged orders and paged
 * transfers. It also submits a transfer. Each method passes a model or API call to request and
 * forwards the typed result to the view. The ids stored by set are shared by the member, order and
 * transfer queries, so set must run before those calls.
 */
package com.zalletia.hobay.function.supermarket.member

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.me.PayDetailResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean

/**
 * Description : 商超会员信息
 */
class MarketMemberInfoPresenter constructor(v: MarketMemberInfoContract.IView) :
    RxPresenter<MarketMemberInfoContract.IView>(v), MarketMemberInfoContract.Presenter {
    /**
     * Both ids stay 0 until set is called, so any query made before that sends 0.
     */
    private var storageId: Long = 0L
    private var userId: Long = 0L

    override fun transfer(psw: String, bean: MarketTransferBean) {
        // The password and transfer details go to the model together. Only success is handled
        // here, and no error listener is passed.
        request(orderModel.transfer(psw, bean), object : RxPresenter.SuccessListener {
            override fun onSuccess() {
                view.transferSuccess()
            }
        }, true)
    }

    override fun getMyAssets() {
        val api = apiService
        request(api.myAssets, object : DataListener<MyAssets> {
            override fun onSuccess(data: MyAssets?) {
                // The unchecked cast assumes the response is MyAssets; a null or a different type
                // throws inside the callback.
                showAssets(data as MyAssets)
            }

            private fun showAssets(assets: MyAssets) {
                view.getMyAssetsSuccess(assets)
            }

        }, true)
    }


    /**
     * As an operator, this allows the syntax presenter[userId, storageId] = Unit-style indexing.
     * Note the order: user first, then storage, while getMemberManage takes storage first.
     */
    operator fun set(userId: Long, storageId: Long) {
        this.userId = userId
        this.storageId = storageId
    }

    override fun applyInfo() {
        request(orderModel.getMarketMemberManage(storageId, userId), object : RxPresenter.DataListener<MarketMemberManageResp> {
            override fun onSuccess(data: MarketMemberManageResp?) {
                showMemberInfo(data as MarketMemberManageResp)
            }

            private fun showMemberInfo(resp: MarketMemberManageResp) {
                view.applyInfoSuccess(resp)
            }

        }, false)

    }

    override fun queryOrder(page: Int) {
        // Page 1 replaces the list and any later page appends. For example, page 3 gives
        // isLoadMore true. Both the success and error paths pass this flag on, so the view can
        // tell a first load from a load-more.
        val isLoadMore = page > 1
        // Each page is a fixed 10 items.
        request(orderModel.queryOrderPage(userId, page, 10), object : RxPresenter.DataListener<RspSearchInfo<MarketOrderResp>> {
            override fun onSuccess(data: RspSearchInfo<MarketOrderResp>?) {
                showOrders(data)
            }

            private fun showOrders(info: RspSearchInfo<MarketOrderResp>?) {
                view.queryOrderSuccess(info, isLoadMore)
            }
        }, object : RxPresenter.ErrorListener {
            override fun onError(message: String) {
                view.queryOrderError(isLoadMore)
            }

        }, true)

    }

    override fun queryTransfer(page: Int) {
        // Uses the same paging rule and page size as queryOrder, but applies it to transfer
        // records.
        val isLoadMore = page > 1
        request(orderModel.queryTransferPage(userId, page, 10), object : DataListener<RspSearchInfo<PayDetailResp>> {
            override fun onSuccess(data: RspSearchInfo<PayDetailResp>?) {
                showTransfers(data)
            }

            private fun showTransfers(info: RspSearchInfo<PayDetailResp>?) {
                view.queryTransferSuccess(info, isLoadMore)
            }
        }, object : ErrorListener {
            override fun onError(message: String) {
                view.queryTransferError(isLoadMore)
            }
        }, true)
    }


}

/*
 * Drives the market screens for a single storage id: the view sets that id first with
 * setStorageId, and every request below sends it to orderModel or the third API service. Member
 * and invite-product lists are fetched ten per page, and any page after the first is reported to
 * the view as an append. Detail loading keeps the last SupermarketBean in infoDetail. The public
 * request flag gates queryMyMarket, so state queries stop once the user belongs. Results and
 * failures go back only through the IView callbacks.
 */
package com.zalletia.hobay.function.supermarket.info

import com.zalletia.hobay.base.presenter.BasePresenter.DataListener
import com.zalletia.hobay.base.presenter.BasePresenter.ErrorListener
import com.zalletia.hobay.base.presenter.BasePresenter.SuccessListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.productdetail.GrapqlProduct
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

class MarketInfoPresenter(v: MarketInfoContract.IView) : RxPresenterKT<MarketInfoContract.IView>(v), MarketInfoContract.Presenter {

    /**
     * Defaults to 0 until setStorageId runs, so calls made before it send 0 as the id.
     */
    private var storageId: Long = 0

    /**
     * Set only by the detail response in getMarketInfo, so it stays null until that call succeeds;
     * the private setter lets callers read it but not replace it.
     */
    var infoDetail: SupermarketBean? = null
        private set

    /**
     * Starts true; queryMyMarket does nothing while it is false, and each state response sets it
     * to the inverse of isBelong.
     */
    var request = true

    fun setStorageId(storageId: Long) {
        this.storageId = storageId
    }

    override fun getMarketMember(currentPage: Int) {
        // Requests page currentPage with 10 members. Both the success and error callbacks receive
        // currentPage > 1, so page 1 replaces the list while later pages append or mark a failed
        // load-more.
        super.request(
            orderModel.getStorageMembers(storageId, currentPage, 10),
            object : DataListener<RspSearchInfo<MarketMemberManageResp>> {
                override fun onSuccess(data: RspSearchInfo<MarketMemberManageResp>) {
                    view.queryMemberSuccess(data, currentPage > 1)
                }
            },
            ErrorListener { msg -> view.queryMemberError(currentPage > 1) }, true
        )
    }

    fun getInviteProduct(page: Int) {
        // Page 2 gives append = true, so results are added and the config flag !append is false;
        // page 1 passes true.
        val append: Boolean = page > 1
        // The GraphQL query inlines page, page size 10 and storageId; the view is handed the
        // inviteStorageProduct field of the reply, which is null when the data is null.
        val queryString =
            "query {inviteStorageProduct(page:$page,pageSize:10,storageId:$storageId){ pageNum numPerPage totalPage totalCount recordList{ id title minProductPrice totalUsableQty limitBuyQty firstImage{ imageUrl}}}}"
        val config = RequestConfig<GrapqlProduct>(object : DataListener<GrapqlProduct> {
            override fun onSuccess(data: GrapqlProduct?) {
                view.inviteProductSuccess(data?.inviteStorageProduct, append)
            }
        }, !append)
        super.newNetDeal(super.getThirdNetApiService().getInviteStorageProduct(super.getQueryMap(queryString)), config)
    }

    fun exit() {
        val config = RequestConfig<Any>()
        // On success the view's exitSuccess is called.
        config.successListener = SuccessListener { view.exitSuccess() }
        super.newNetDeal(super.getThirdNetApiService().quitStorage(storageId), config)
    }

    override fun getMarketInfo(contain: Boolean) {
        // The detail request always runs, and the info request runs only when contain is true. The
        // two are issued independently, so their callbacks may arrive in either order.
        request(orderModel.getStorageDetail(storageId), object : DataListener<SupermarketBean> {
            override fun onSuccess(data: SupermarketBean) {
                view.getMarketInfoSuccess(data)
                // infoDetail is assigned only after the view has been given the data.
                infoDetail = data
            }
        }, true)
        if (!contain) return
        request(orderModel.getStorageInfo(storageId), object : DataListener<MarketInfoResp> {
            override fun onSuccess(data: MarketInfoResp) {
                view.getMarketInfoDetailSuccess(data)
            }
        }, true)
    }

    fun getStorageMsg() {
        super.newNetDeal(super.getThirdNetApiService().getStorageMsg(storageId), RequestConfig<List<AuctionMsgResp>>(object : DataListener<List<AuctionMsgResp>> {
            override fun onSuccess(data: List<AuctionMsgResp>?) {
                view.queryStorageMsgSuccess(data)
            }
        }, false))
    }

    override fun queryMyMarket() {
        // Once a response has shown that the user belongs, request is false and later calls return
        // here without a network call.
        if (!request)
            return
        request(orderModel.getMarketState(storageId), object : DataListener<MarketStateResp> {
            override fun onSuccess(data: MarketStateResp) {
                view.queryMyMarketSuccess(data)
                // no further state queries once the user belongs to the market
                request = !data.isBelong
            }
        }, false)
    }

    /**
     * A successful reply, whose data is not read, calls showExitResult with the same agree value.
     */
    fun inviteHandler(agree: Boolean) {
        // 1 accepts the invitation, 2 declines it
        super.request(
            orderModel.handleStorageInvite(storageId, if (agree) 1 else 2),
            SuccessListener { view.inviteHandlerResult(agree) }, true
        )
    }

}

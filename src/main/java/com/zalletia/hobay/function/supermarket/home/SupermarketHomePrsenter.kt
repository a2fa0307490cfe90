/*
 * Presenter for the supermarket home screen. Each method sends one network request and passes the
 * result to the matching view callback, and does nothing if no view is attached. Paged lists fetch
 * ten items per page and tell the view whether the page is past the first. The only shared state
 * is marketVisible. A successful role query or a save can switch it off, and from then on
 * queryStorageRole sends nothing.
 */
package com.zalletia.hobay.function.supermarket.home

import com.zalletia.hobay.base.presenter.BasePresenter.DataListener
import com.zalletia.hobay.base.presenter.BasePresenter.ErrorListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.MarketStatistics
import com.zalletia.hobay.data.response.supermarket.OwnMarketState
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

class SupermarketHomePrsenter(v : SupermarketHomeContract.IView ) : RxPresenterKT<SupermarketHomeContract.IView>(v) ,SupermarketHomeContract.Presenter{

    // Stays true until the market state is hidden or the role has been saved
    private var marketVisible = true

    fun applyMarketState() {
        // On failure the view gets null, the same call used for success, so the view must treat
        // null as "no state".
        val requestConfig = RequestConfig(object : DataListener<OwnMarketState> {
            override fun onSuccess(resp: OwnMarketState?) {
                view?.let {
                    it.ownerStorageAudit(resp)
                }
            }

        }, object : ErrorListener {
            override fun onError(error: String?) {
                view?.let {
                    it.ownerStorageAudit(null)
                }
            }
        },false, "");
        newNetDeal(super.getThirdNetApiService().ownerStorageAudit(),requestConfig)
    }

    fun getBroadcast() {
        // No ErrorListener is given, so a failed request never reaches the view.
        val requestConfig = RequestConfig(object : DataListener<List<HomeBroadcastResp>> {
            override fun onSuccess(resp: List<HomeBroadcastResp>?) {
                view?.let {
                    it.getBroadcastSuccess(resp)
                }
            }

        },false, "");
        newNetDeal(super.getThirdNetApiService().getHomeBroadcastByKind(3),requestConfig)
    }

    fun getStroageStatistics() {
        val requestConfig = RequestConfig(object : DataListener<MarketStatistics> {
            override fun onSuccess(resp: MarketStatistics?) {
                view?.let {
                    it.getStroageStatisticsSuccess(resp)
                }
            }

        },false, "");
        newNetDeal(super.getThirdNetApiService().getStroageStatistics(),requestConfig)
    }

    /**
     * Asks for pages of 10. page > 1 tells the view this is a follow-up page, not the first one.
     * For example, page 1 gives false and page 2 gives true.
     */
    fun queryMyMarket(page: Int, showProgress: Boolean = false) {

        request(orderModel.getMyMarketList(page, 10), object : DataListener<RspSearchInfo<*>> {
            override fun onSuccess(resp: RspSearchInfo<*>?) {
                view?.let {
                    // The unchecked cast only relabels the element type. A wrong element type
                    // would only show up when the view reads the items.
                    it.queryMyMarketSuccess(resp as RspSearchInfo<SupermarketBean>?, page > 1)
                }
            }

        }, object : ErrorListener {
            override fun onError(error: String?) {
                view?.let {
                    it.queryMyMarketError(page > 1)
                }
            }
        }, showProgress);
    }
    override fun queryStorageRole() {
        if (marketVisible) {
            // Skipped once marketVisible is false. The flag changes only inside view?.let, so a
            // response that arrives after the view is gone leaves it unchanged.
            request<MarketStateResp>(orderModel.getMarketState(null), object : DataListener<MarketStateResp> {
                override fun onSuccess(resp: MarketStateResp?) {
                    view?.let {
                        it.queryStorageRoleSuccess(resp)
                        // resp!! throws if the call succeeds with a null body. After this line, a
                        // hidden state stops all later queries.
                        marketVisible = !resp!!.hide()
                    }
                }

            }, ErrorListener { }, false, false, "")
        }
    }

    override fun save() {
        request<Any>(orderModel.saveMarketState(1), object : DataListener<Any> {
            override fun onSuccess(resp: Any?) {
                view?.let {
                    it.saveSuccess()
                    // Set only while a view is attached. A save that finishes after detach leaves
                    // queryStorageRole still active.
                    marketVisible = false
                }
            }
        },true);
    }

    override fun queryMarketList(page: Int) {
        request(orderModel.getMarketList(page, 10), object : DataListener<RspSearchInfo<*>> {
                override fun onSuccess(resp: RspSearchInfo<*>?) {
                    view?.let {
                        // Results go to showMyMarketList, while queryMyMarket uses showMarketList.
                        // Both take the same page > 1 flag.
                        it.queryMarketListSuccess(resp as RspSearchInfo<SupermarketBean>?, page > 1)
                    }
                }
            }, object : ErrorListener {
                override fun onError(error: String?) {
                    view?.let {
                        it.queryMarketListError(page > 1)
                    }
                }
            }, page == 1)
    }
    /** Loads one market of the list of type again (its countdown ran out) for refreshItemSuccess. */
    fun refreshItem(type: Int, item: SupermarketBean) {
        if (item.isRequest) return
        item.isRequest = true
        newNetDeal(thirdNetApiService.getStorageById(item.id), RequestConfig<SupermarketBean>(DataListener { bean ->
            item.isRequest = false
            view?.refreshItemSuccess(bean, type, item)
        }, ErrorListener { item.isRequest = false }, false))
    }

    override fun queryRecommend() {
        request(orderModel.getRecommendMarkets(), object : DataListener<List<SupermarketBean>> {
            override fun onSuccess(resp: List<SupermarketBean>?) {
                view?.let {
                    it.queryRecommendSuccess(resp)
                }
            }
        }, ErrorListener { }, false, false, "")
    }
}

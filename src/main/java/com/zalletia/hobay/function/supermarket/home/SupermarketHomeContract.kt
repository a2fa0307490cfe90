/*
 * Contract of the cloud-market home (SupermarketHomeActKT): the public markets (left tab) and the
 * user's own markets (right tab) page by page, the recommended banners, the broadcasts, the
 * market statistics, the user's role and own-market audit state, one market refreshed, and the
 * intention to open a market; the view gets each answer.
 */
package com.zalletia.hobay.function.supermarket.home

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.MarketStatistics
import com.zalletia.hobay.data.response.supermarket.OwnMarketState
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

interface SupermarketHomeContract {

    interface IView : IBaseView {
        fun queryMarketListSuccess(info: RspSearchInfo<SupermarketBean>?, isLoadMore: Boolean)

        fun queryMarketListError(isLoadMore: Boolean)

        fun queryMyMarketSuccess(info: RspSearchInfo<SupermarketBean>?, isLoadMore: Boolean)

        fun queryMyMarketError(isLoadMore: Boolean)

        fun queryRecommendSuccess(list: List<SupermarketBean>?)

        fun queryStorageRoleSuccess(resp: MarketStateResp?)

        /** bean: the fresh state of item, a row of the list of the given type. */
        fun refreshItemSuccess(bean: SupermarketBean?, type: Int, item: SupermarketBean)

        /** The intention to open a market was received. */
        fun saveSuccess()

        fun getBroadcastSuccess(list: List<HomeBroadcastResp>?)

        fun getStroageStatisticsSuccess(statistics: MarketStatistics?)

        /** The audit state of the user's own market application, null when unknown. */
        fun ownerStorageAudit(state: OwnMarketState?)
    }

    interface Presenter {
        fun queryStorageRole()

        fun save()

        fun queryMarketList(page: Int)

        fun queryRecommend()
    }
}

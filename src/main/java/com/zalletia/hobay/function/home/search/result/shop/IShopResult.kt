/*
 * Contract of the shop page of the search results (ShopResultFrag) and ShopResultPresenter: the
 * first page of a shop search, further pages and the rows (cities, provinces) of the filter panel.
 */
package com.zalletia.hobay.function.home.search.result.shop

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.ReqSearchShopParamInfo
import com.zalletia.hobay.data.response.search.RspSearchShop

interface IShopResult {

    interface View : IBaseView {
        fun getDataScs(data: List<RspSearchShop>?)
        fun getDataFail()
        fun getNextScs(data: List<RspSearchShop>?)
        fun getNextFail()

        /** The rows of the filter panel. */
        fun parseFilterScs(list: MutableList<MultiItemEntity>)
    }

    interface Presenter {
        /** True until the first search answered. */
        fun shouldGetDate(): Boolean

        /** Whether the filter rows must be built (again). */
        fun filterInfoChanged(): Boolean

        fun parseFilterInfo()

        /** Searches page 1 with the sort and filters of param (none when null). */
        fun search(param: ReqSearchShopParamInfo? = null, showProgress: Boolean = true)

        fun searchNext()
    }
}

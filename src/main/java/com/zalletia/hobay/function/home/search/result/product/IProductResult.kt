/*
 * Contract of the product page of the search results (ProductResultFrag) and ProductResultPresenter:
 * the first page of a search (with its spelling suggestions), further pages, the recommended
 * products and the rows of the filter panel built from the first answer's filter data.
 */
package com.zalletia.hobay.function.home.search.result.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.ReqSearchProductParamInfo
import com.zalletia.hobay.data.response.search.RspSearchProductFilterInfo

interface IProductResult {

    interface View : IBaseView {
        fun getDateScs(date: MutableList<MultiItemEntity>?)
        fun getDateFail()
        fun getNextScs(date: MutableList<MultiItemEntity>?)
        fun getNextFail()
        fun getRecommendScs(date: MutableList<MultiItemEntity>?)
        fun getRecommendFail()

        /** Keywords the server suggests instead of the one searched (null: none). */
        fun getErrorRightScs(tags: MutableList<String>?)

        /** The rows of the filter panel. */
        fun parseFilterScs(list: MutableList<MultiItemEntity>)
    }

    interface Presenter {
        /** The filter data of the first answer. */
        fun getFilterDate(): RspSearchProductFilterInfo?

        /** Whether the filter rows must be built (again). */
        fun filterInfoChanged(): Boolean

        fun parseFilterInfo()

        /** True until the first search answered. */
        fun shouldGetDate(): Boolean

        /** Searches page 1 with the sort and filters of param (none when null). */
        fun search(param: ReqSearchProductParamInfo? = null, showProgress: Boolean = true)

        fun searchNext()

        fun getRecommend()
    }
}

/*
 * The presenter fetches a page of recommendations for a key, page 1 of 11 by default, and the view
 * receives the list or a failure.
 */
package com.zalletia.hobay.function.home.search

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.search.RspSearchRecommend

interface ISearch {

    interface View : IBaseView {
        fun getRecommendScs(list: List<RspSearchRecommend>?)
        fun getRecommendFail()
    }

    interface Presenter {
        fun getRecommend(key: String, type: Int, currentPage: Int = 1, pageSize: Int = 11)
    }
}

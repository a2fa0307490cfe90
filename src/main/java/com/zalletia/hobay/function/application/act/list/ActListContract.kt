/*
 * Pairs the presenter's paged query, with an optional title filter, with view callbacks. isMore
 * tells the view whether a result or failure belongs to a page after the first.
 */
package com.zalletia.hobay.function.application.act.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface ActListContract {

    interface Presenter {
        fun query(currentPage: Int, title: String? = null)
    }

    interface View : IBaseView {
        fun querySuccess(result: RspSearchInfo<ActInfoResponse>, isMore: Boolean)
        fun queryFail(isMore: Boolean)
    }

}

package com.zalletia.hobay.function.application.act.me

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo

/**
 * Pairs the my-activities screen with its presenter: query takes a 1-based page number, and
 * results come back flagged as load-more when the page is above 1.
 */
interface MeActContract {
    interface View2 : IBaseView {
        fun querySuccess(result: RspSearchInfo<MeActListResponse>, isLoadMore: Boolean)
        fun queryError(isLoadMore: Boolean)
    }

    interface Presenter{
        fun query(currentPage:Int)
    }
}

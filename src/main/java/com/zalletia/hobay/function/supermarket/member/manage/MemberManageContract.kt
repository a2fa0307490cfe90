/*
 * Contract of the owner's member list of a market (MarketMemberListFragment): the presenter loads
 * the members of one type page by page; the view gets each page or the failure.
 */
package com.zalletia.hobay.function.supermarket.member.manage

import com.zalletia.hobay.base.view.BaseActions
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp

interface MemberManageContract {

    interface IView : BaseActions {
        fun querySuccess(data: RspSearchInfo<MarketMemberManageResp>, isMore: Boolean)

        fun queryError(isMore: Boolean)
    }

    interface Presenter {
        fun query(selectType: Int, page: Int)
    }
}

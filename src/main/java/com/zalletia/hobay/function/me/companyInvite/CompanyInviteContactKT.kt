/*
 * Sets out the company invite screen contract: the presenter loads the invite ranking and the
 * recommended products, and the view receives each result, which may be null.
 */
package com.zalletia.hobay.function.me.companyInvite

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp

class CompanyInviteContactKT {

    interface View : IBaseView {
        fun loadInviteRankingSuccess(resp: InviteRankingResp?)
        fun loadInviteRecommendProduct(data: MutableList<InviteRecommendProductResp>?)
    }

    interface Presenter {
        fun getInviteRanking(isDialog: Boolean = false)
        fun getInviteRecommendProduct(isDialog: Boolean = false)
    }
}

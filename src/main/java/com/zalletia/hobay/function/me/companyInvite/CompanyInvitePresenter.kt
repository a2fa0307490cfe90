/*
 * Loads the two data sets of the company-invite screen through orderModel and hands each
 * successful result to the attached View2. Each method makes one request and passes false as
 * request's last argument. Each anonymous DataListener only forwards its data, so the view must be
 * attached before results arrive.
 */
package com.zalletia.hobay.function.me.companyInvite

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp

class CompanyInvitePresenter : RxPresenter<CompanyInviteContactKT.View>(), CompanyInviteContactKT.Presenter {

    override fun getInviteRecommendProduct(isDialog: Boolean) {
        request(orderModel.recommendProduct(), object : DataListener<MutableList<InviteRecommendProductResp>> {
            override fun onSuccess(data: MutableList<InviteRecommendProductResp>) {
                dispatchRecommendProducts(data)
            }

            // Forwards the list unchanged; the view ignores a null list.
            private fun dispatchRecommendProducts(data: MutableList<InviteRecommendProductResp>?) {
                view.loadInviteRecommendProduct(data)
            }
        }, false)
    }

    override fun getInviteRanking(isDialog: Boolean) {
        request(orderModel.inviteRanking(), object : DataListener<InviteRankingResp> {
            override fun onSuccess(data: InviteRankingResp) {
                dispatchRanking(data)
            }

            private fun dispatchRanking(resp: InviteRankingResp) {
                view.loadInviteRankingSuccess(resp)
            }
        }, false)
    }
}

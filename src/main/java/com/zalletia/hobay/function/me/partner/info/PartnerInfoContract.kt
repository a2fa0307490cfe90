/*
 * Declares the contracts of the partner account page: the presenter loads the partner account and
 * the income of the signed companies, opens the store plan and dials the partner hotline; the view
 * receives the two results.
 */
package com.zalletia.hobay.function.me.partner.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp

interface PartnerInfoContract {

    interface IView : IBaseView {
        fun setPartner(resp: PartnerInfoResp)

        fun contributionListSuccess(resps: List<PartnerContributionResp>?)
    }

    interface Presenter {
        fun loadData()

        fun openPlan()
    }
}

/*
 * Presenter of the partner account page. It keeps the view it was built with: attachView() hands
 * it to the base presenter again (the page calls it before loading). loadData asks for the partner
 * account and for the income of the partner's signed companies; openPlan opens the store plan
 * page; dialPhone fetches the phone number of the given system setting and dials it.
 */
package com.zalletia.hobay.function.me.partner.info

import android.content.Intent
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.data.response.ListResponse
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp
import com.zalletia.hobay.function.me.partner.high.plan.PlanActivity

class PartnerInfoPresenter(private val v: PartnerInfoContract.IView) :
        RxPresenterKT<PartnerInfoContract.IView>(v), PartnerInfoContract.Presenter {

    fun attachView() {
        attachView(v)
    }

    override fun loadData() {
        request(accountModel.getPartnerBean(),
                RxPresenter.DataListener<PartnerInfoResp> { resp -> resp?.let { view?.setPartner(it) } },
                true)
        request(accountModel.getContributionList(),
                RxPresenter.DataListener<ListResponse> { view?.contributionListSuccess(it?.partnerIncomelist) },
                false)
    }

    override fun openPlan() {
        val act = view?.getActivity2() ?: return
        act.startActivity(Intent(act, PlanActivity::class.java))
    }

    /** The phone number stored under this system setting key, dialled by the view. */
    fun dialPhone(key: String) {
        queryPhone(key)
    }
}

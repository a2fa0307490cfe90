/*
 * Loads the current user's invite record through orderModel.getMyInvite() and passes a successful
 * result to the view's loadSuccess.
 */
package com.zalletia.hobay.function.me.companyInvite.record

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp
import com.zalletia.hobay.function.me.invite.record.CompanyInviteRecordContactKT

class CompanyInviteRecordPresenter : RxPresenter<CompanyInviteRecordContactKT.View>(), CompanyInviteRecordContactKT.Presenter {
    override fun getMyInvite(isDialog: Boolean) {
        request(orderModel.getMyInvite(), object : RxPresenter.DataListener<MyInviteResp> {
            override fun onSuccess(data: MyInviteResp) {
                // Only the success path is handled here.
                view.loadSuccess(data)
            }
        }, false)
    }
}

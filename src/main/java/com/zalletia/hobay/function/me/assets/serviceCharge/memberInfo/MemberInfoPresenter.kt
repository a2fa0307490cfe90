/*
 * Loads three independent pieces of member data for the view, each through the base request helper
 * with an anonymous DataListener. Every onSuccess casts the untyped payload to the expected type
 * and forwards it to the matching IView setter, skipping null results so the view is never handed
 * null. The getters share no state, so they may be called in any order.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp
import com.zalletia.hobay.data.response.me.assets.RechargeResp2

class MemberInfoPresenter(v: MemberInfoContract.IView) :
    RxPresenter<MemberInfoContract.IView>(v),
    MemberInfoContract.Presenter {

    override fun getMemberGrande() {
        request(apiService.queryChargeGiveAndTotalRechargeList(), object : RxPresenter.DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                // A payload of another type makes this cast throw in onSuccess.
                setMemberGrande(data as RechargeResp2?)
            }

            // Passes the result on to the view only when the server returned one
            private fun setMemberGrande(result: RechargeResp2?) {
                result?.let { view.setMemberGrande(result) }
            }
        }, true)
    }

    override fun getMemberInterests() {
        request(apiService.queryVipEquity(), object : RxPresenter.DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                // Because of type erasure this cast checks only that the payload is a List;
                // element types are first checked when the view reads them.
                setMemberInterests(data as List<List<MemberInterestsResp>>?)
            }

            private fun setMemberInterests(result: List<List<MemberInterestsResp>>?) {
                result?.let { view.setMemberInterests(result) }
            }
        }, true)
    }

    override fun getUserInfo() {
        request(apiService.userDetail, object : RxPresenter.DataListener<Any?> {
            override fun onSuccess(data: Any?) {
                setUserDetail(data as MeUserDetailResp?)
            }

            private fun setUserDetail(result: MeUserDetailResp?) {
                result?.let { view.setUserDetail(result) }
            }
        }, true)
    }
}

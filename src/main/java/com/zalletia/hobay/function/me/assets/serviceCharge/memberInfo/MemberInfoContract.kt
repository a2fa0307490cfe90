/*
 * Links a screen to its loader: each Presenter fetch method has a matching IView setter that
 * receives the decoded server result.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp
import com.zalletia.hobay.data.response.me.assets.RechargeResp2

interface MemberInfoContract {
    interface IView : IBaseView {
        fun setUserDetail(resp: MeUserDetailResp)
        fun setMemberGrande(data: RechargeResp2)
        /**
         * Receives the interests as a list of lists, forwarded by the presenter without reshaping.
         */
        fun setMemberInterests(data: List<List<MemberInterestsResp>>)
    }

    interface Presenter {
        fun getUserInfo()

        fun getMemberGrande()

        fun getMemberInterests()
    }
}

/*
 * Declares the view and presenter contract for the invite record screen, where one load returns
 * the whole response to loadSuccess.
 */
package com.zalletia.hobay.function.me.invite.record

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp

class CompanyInviteRecordContactKT {

    interface View : IBaseView {
        fun  loadSuccess(data: MyInviteResp)

    }

    interface  Presenter{
        /**
         * Callers that omit the flag pass false.
         */
        fun  getMyInvite(isDialog:Boolean =false)

    }

}

/*
 * Pairs the check-state presenter's two calls, querying apply info and reapplying, with the view
 * callbacks that report each success.
 */
package com.zalletia.hobay.function.me.partner.agreement

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp

interface CheckStateContract {

    interface Presenter {
        fun queryApplyInfo()
        fun reapply()
    }

    interface View2 : IBaseView {
        fun queryApplyInfoSuccess(data: PartnerCheckInfoRsp?)
        fun reapplySuccess()
    }
}

/*
 * Contract of the quick-credit (temporary barter coin) screens: the user's fast-credit record goes
 * to getMyFastCreditSuccess; checkUserCertify and createCreditAppply answer the caller's callback.
 */
package com.zalletia.hobay.function.credit2.quick

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply

interface IQuickCredit {

    interface View : IBaseView {
        fun getMyFastCreditSuccess(credit: RspMyFastCredit?)
    }

    interface Presenter {
        fun checkUserCertify(callback: (message: String?, state: String?) -> Unit)
        fun getMyFastCredit()
        fun createCreditAppply(req: ReqQuickCreditAppply, callback: ((RspQuickCreditApply) -> Unit))
    }
}

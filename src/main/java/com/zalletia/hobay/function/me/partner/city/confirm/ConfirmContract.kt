/*
 * Pairs the confirm screen with its presenter. confirm creates an order from area ids, getInfo
 * fetches info, and each answers through a View callback.
 */
package com.zalletia.hobay.function.me.partner.city.confirm

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.card.confirmorder.BuyOrderParamsBean
import com.zalletia.hobay.data.response.me.partner.PartnerSubmitResp

interface ConfirmContract{
    interface Presenter{
        fun confirm(ids:String)
        fun getInfo()
    }
    interface View : IBaseView{
        fun confirmSuccess(order: BuyOrderParamsBean?)
        fun setInfo(resp: PartnerSubmitResp)
    }
}

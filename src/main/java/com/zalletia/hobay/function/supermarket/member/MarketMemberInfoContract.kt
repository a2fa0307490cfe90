/*
 * Contract of one market member's page (MarketMemberInfoActKT): the presenter loads the member's
 * sign-up data, the owner's assets, the member's orders and transfers page by page, and sends a
 * transfer to the member; the view gets each answer.
 */
package com.zalletia.hobay.function.supermarket.member

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.PayDetailResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketOrderResp
import com.zalletia.hobay.data.response.supermarket.MarketTransferBean

interface MarketMemberInfoContract {

    interface IView : IBaseView {
        fun applyInfoSuccess(resp: MarketMemberManageResp?)

        fun transferSuccess()

        fun getMyAssetsSuccess(assets: MyAssets?)

        fun queryOrderSuccess(info: RspSearchInfo<MarketOrderResp>?, isMore: Boolean)

        fun queryOrderError(isMore: Boolean)

        fun queryTransferSuccess(info: RspSearchInfo<PayDetailResp>?, isMore: Boolean)

        fun queryTransferError(isMore: Boolean)
    }

    interface Presenter {
        fun transfer(psw: String, bean: MarketTransferBean)

        fun getMyAssets()

        fun applyInfo()

        fun queryOrder(page: Int)

        fun queryTransfer(page: Int)
    }
}

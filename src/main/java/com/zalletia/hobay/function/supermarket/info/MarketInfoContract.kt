/*
 * Sets out the contract between the market info screen and its presenter. The Presenter side has
 * three requests, for market info, the user's own market and a paged member list. The IView
 * callbacks all have empty default bodies, so a view overrides only the ones it needs. The isLoad
 * flags tell paged callbacks whether the data belongs to a follow-up page.
 */
package com.zalletia.hobay.function.supermarket.info

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean

interface MarketInfoContract {
    interface Presenter{
        fun getMarketInfo(contain: Boolean);

        fun queryMyMarket();

        /**
         * currentPage selects the member page. Its results and failures come back through
         * queryMemberSuccess and queryMemberError.
         */
        fun getMarketMember(currentPage: Int)
    }

    interface IView:IBaseView{
        fun queryStorageMsgSuccess(data:List<AuctionMsgResp> ?){}
        fun inviteHandlerResult(agree :Boolean){}
        fun inviteProductSuccess(data: RspSearchInfo<InviteProductBean>?,isLoad:Boolean){}
        fun exitSuccess(){}
        fun getMarketInfoSuccess(bean: SupermarketBean?){}
        fun getMarketInfoDetailSuccess(bean: MarketInfoResp?){}
        fun queryMyMarketSuccess(bean: MarketStateResp?){}
        fun queryMemberSuccess(data :RspSearchInfo<MarketMemberManageResp>?, isLoad:Boolean){}
        /**
         * Gets the same isLoad flag as the matching success call, so the view can tell a failed
         * follow-up page from a failed first load.
         */
        fun queryMemberError(isLoad:Boolean){}
    }
}

/*
 * Lists the callbacks the auction list presenter can make on its view. The calls cover list pages,
 * notice auctions, the banner, the broadcast list and the auction messages. Every method has an
 * empty default body, so a view overrides only the ones it uses.
 */
package com.zalletia.hobay.function.application.auction.list

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionListBannerResp
import com.zalletia.hobay.data.response.auction.AuctionListResp
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.search.RspSearchInfo

interface AuctionListContract {
    interface View : IBaseView {
        /**
         * isMore is passed through to the view unchanged, both on success and on error.
         */
        fun loadSuccess(data: RspSearchInfo<AuctionListResp>?, isMore: Boolean) {}
        fun loadError(isMore: Boolean) {}
        fun loadPicDataSuccess(data: AuctionListBannerResp) {}
        fun loadNoticeAuctionSuccess(data: RspSearchInfo<AuctionListResp>?, isMore: Boolean) {}
        fun loadNoticeAuctionError(isMore: Boolean) {}
        fun loadBroadcastSuccess(data: List<HomeBroadcastResp>?) {}
        fun queryAuctionMsgSuccess(data: List<AuctionMsgResp>?) {}
        /**
         * Takes no data; it only tells the view to refresh its notices.
         */
        fun refreshNotice(){}
    }
}

/*
 * Declares the auction hall's view/presenter contract. It lists the callbacks a screen implements
 * to receive detail, bid, offer and order results, and the actions a presenter offers to load or
 * submit them. A separate view receives pages of bids.
 */
package com.zalletia.hobay.function.application.auction.hall;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.response.search.RspSearchInfo;

import java.util.ArrayList;

public interface AuctionHallContract {

    interface HallView extends BaseActions {

        void showDetail(AuctionDetailResp resp);

        void showBidPrice(BidpriceResp resp);

        void showOlBids(ArrayList<FiveAuctionOlBids> lines);

        void showOfferLead(OfferLeadResp resp, int position);

        void showBidSuccess(long orderId);

        void showOrderPlaced(long orderId,int position);

        void showError(String error);

        void showObtainResult(ObtainResultResp resp);

        /**
         * Default no-op, so views that never request signing need not implement it.
         */
        default void showSignResult(AuctionSignResp resp){

        };
    }

    interface BidActions {
        void loadDetail(long goodsId, boolean loading);

        void loadOlBids(long goodsId, boolean loading);

        void placeDeposit(long auctionId, double buyPrice);

        void confirmBid(long orderNumber);

        /**
         * The position is carried through to showOfferLead so the result can be applied to the row
         * that asked for it.
         */
        void offerLead(long gbiId, int position, boolean loading);
    }

    interface RecentView extends BaseActions {

        /**
         * append tells adding a further page apart from replacing the list; getError passes the
         * same flag so the screen knows which load failed.
         */
        void getSuccess(RspSearchInfo<FiveAuctionOlBids> t, boolean append);

        void getError(boolean append);
    }
}

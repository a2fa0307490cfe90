/*
 * Pairs the screen callbacks that the auction detail presenter drives with the refresh requests
 * that the screen can ask of it. Each refresh takes the auction id and a flag for showing a
 * loading indicator.
 */
package com.zalletia.hobay.function.application.auction.detail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;

import java.util.ArrayList;

public interface AuctionDetailContract {

    interface AuctionDetailView extends BaseActions {

        void showAuctionDetail(AuctionDetailResp detailResp);

        void showNewbids(ArrayList<FiveAuctionOlBids> data);

        void showApplyerState(AuctionDetailIsApplyer data);

        void showMessage(String message);

        /**
         * The presenter calls this with the order id of a newly created auction order, not with
         * the auction's own id.
         */
        void showAuctionId(long id);

        void showInterestState(boolean hadInterest);

        void showSignResult(AuctionSignResp resp);

        /**
         * Called with no payload after a confirm-apply request succeeds.
         */
        void onActionDone();

        void showObtainResult(ObtainResultResp resp);
    }

    /**
     * The presenter's refresh entry points. Results come back through the matching show methods of
     * the view, and errors come back through showMessage.
     */
    interface AuctionDetailActions {

        void refreshDetail(long auctionId, boolean showIndicator);

        void refreshNewbids(long auctionId, boolean showIndicator);

        void refreshApplyState(long auctionId, boolean showIndicator);

    }
}

/*
 * Loads an auction's detail, its five most recent bids and the user's applicant state, and
 * forwards each result or error message to the view. It also issues one-shot actions: fetching the
 * result, creating an order, toggling interest, paying the deposit and confirming an application.
 * Each action's success reaches the view through its own callback. The last loaded detail is
 * cached, and two things read it: the own-auction check that gates the apply-state request, and
 * the interest toggle, which patches and re-shows the cached detail. So refreshDetail should
 * complete before those two behave fully.
 */
package com.zalletia.hobay.function.application.auction.detail;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;

public class AuctionDetailPresenter extends RxPresenterKT<AuctionDetailContract.AuctionDetailView>
        implements AuctionDetailContract.AuctionDetailActions {

    /**
     * Null until the first successful refreshDetail. It is replaced on each later success and
     * patched in place by interest changes.
     */
    private AuctionDetailResp detail;

    @Override
    public void refreshApplyState(long auctionId, boolean showIndicator) {
        // Logged-out users and the auction's owner never trigger this request. While the detail
        // has not loaded yet, isSelfAuction is false, so an owner can still get this request if it
        // is issued too early.
        if (UserPrefs.getInstance().isLoggedIn() && !isSelfAuction()) {
            super.request(getOrderModel().getAuctionApplyer(auctionId),
                    (AuctionDetailIsApplyer data) -> {
                        onApplyStateLoaded(data);
                    }, (String message) -> {
                        onApplyError(message);
                    }, showIndicator);
        }
    }

    private void onApplyStateLoaded(AuctionDetailIsApplyer data) {
        view.showApplyerState(data);
    }

    private void onApplyError(String message) {
        view.showMessage(message);
    }

    @Override
    public void refreshDetail(long auctionId, boolean showIndicator) {
        super.request(getOrderModel().getAuctionDetail(auctionId),
                (AuctionDetailResp data) -> {
                    onDetailLoaded(data);
                }, (String message) -> {
                    onDetailError(message);
                }, showIndicator);
    }

    private void onDetailLoaded(AuctionDetailResp data) {
        detail = data;
        view.showAuctionDetail(data);
    }

    private void onDetailError(String message) {
        view.showMessage(message);
    }

    @Override
    public void refreshNewbids(long auctionId, boolean showIndicator) {
        super.request(getOrderModel().getFiveAuctionBids(auctionId),
                (ArrayList<FiveAuctionOlBids> data) -> {
                    onNewbidsLoaded(data);
                }, (String message) -> {
                    onNewbidsError(message);
                }, showIndicator);
    }

    private void onNewbidsLoaded(ArrayList<FiveAuctionOlBids> data) {
        view.showNewbids(data);
    }

    private void onNewbidsError(String message) {
        view.showMessage(message);
    }

    /**
     * Despite its name, this requests the auction result and reports it through showObtainResult.
     * Nothing is sent when the user is logged out.
     */
    public void signAuction(long auctionId) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            super.request(getOrderModel().obtainAuctionResult(auctionId),
                    (ObtainResultResp resp) -> {
                        onObtainResult(resp);
                    }, true);
        }
    }

    private void onObtainResult(ObtainResultResp data) {
        view.showObtainResult(data);
    }

    public void createOrder(long auctionId) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            super.request(getAccountModel().getAuctionOrder(auctionId),
                    data -> {
                        onOrderCreated(data);
                    }, true);
        }
    }

    /**
     * A null response is ignored and the view gets no callback.
     */
    private void onOrderCreated(OrdersDetailBean data) {
        if (data != null)
            view.showAuctionId(data.getOrderId());
    }

    /**
     * Unlike the other actions, this one has no login check before the request.
     */
    public void toggleInterest(long auctionId) {
        super.request(super.getOrderModel().changeAuctionInterest(auctionId), (Boolean hadInterest) -> onInterestChanged(hadInterest), true);
    }

    /**
     * The cached detail is updated and re-rendered only when it exists. showInterestState runs
     * either way.
     */
    private void onInterestChanged(Boolean hadInterest) {
        if (detail != null) {
            detail.changInterest(hadInterest);
            view.showAuctionDetail(detail);
        }

        view.showInterestState(hadInterest);
    }

    /**
     * Sends the sign request and hands the response to showSignResult. The callback returns null
     * only to satisfy the function type expected by RequestConfig.
     */
    public void applyDeposit(long auctionId) {
        super.newNetDeal(super.getGoodsModel().auctionSign(auctionId), new RequestConfig<AuctionSignResp>(
                (AuctionSignResp data) -> {
                    onDepositResult(data);
                }, true));
    }

    private void onDepositResult(AuctionSignResp data) {
        view.showSignResult(data);
    }

    /**
     * The request yields no body, so the callback takes no argument and only tells the view that
     * the action is done.
     */
    public void confirmApply(long auctionId) {
        super.newNetDeal(super.getGoodsModel().confirmAuctionSign(auctionId), new RequestConfig<Void>(
                () -> {
                    onApplyConfirmed();
                }, true));
    }

    private void onApplyConfirmed() {
        view.onActionDone();
    }

    /**
     * Returns false until a detail has loaded, so this cannot tell "not the owner" apart from "not
     * yet known".
     */
    public boolean isSelfAuction() {
        if (detail != null) {
            return detail.isSelf();
        }
        return false;
    }


}

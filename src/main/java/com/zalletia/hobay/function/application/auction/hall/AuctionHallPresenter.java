/*
 * Presenter for the auction hall that issues order, account and goods requests and routes each
 * success or error to the matching HallView callback. Most actions run only while the user is
 * logged in and otherwise do nothing; loadDetail, loadOlBids and signAuction run regardless. The
 * last loaded detail is cached to answer isSelfAuction. A rejected confirmation and one specific
 * order-detail error code both reload the detail, so the screen reflects the current auction
 * state. setPendingId must be called before loadOrderDetail for that second reload to use the
 * intended id.
 */
package com.zalletia.hobay.function.application.auction.hall;

import android.text.TextUtils;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp;
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids;
import com.zalletia.hobay.data.response.auction.hall.BidpriceResp;
import com.zalletia.hobay.data.response.auction.hall.ObtainResultResp;
import com.zalletia.hobay.data.response.auction.hall.OfferLeadResp;
import com.zalletia.hobay.data.response.order.OrdersDetailBean;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;

public class AuctionHallPresenter extends RxPresenterKT<AuctionHallContract.HallView> implements AuctionHallContract.BidActions {

    /**
     * Replaced on every successful loadDetail, including reloads triggered by failures; null until
     * the first one succeeds.
     */
    private AuctionDetailResp detail;

    @Override
    public void placeDeposit(long auctionId, double buyPrice) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            // Without a login nothing is sent and no callback reaches the view.
            super.request(super.getOrderModel().bidPrice(auctionId, buyPrice), this::onBidPrice, this::onBidError, true);
        }
    }

    private void onBidPrice(BidpriceResp resp) {
        view.showBidPrice(resp);
    }

    private void onBidError(String error) {
        view.showError(error);
    }

    @Override
    public void confirmBid(long goodsId) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            // The same id feeds both the confirmation request and the detail reload on error, so
            // it must be a value loadDetail also accepts.
            super.request(super.getOrderModel().obtainResult(goodsId), this::onObtainResult, error -> onConfirmError(goodsId, error), true);
        }
    }

    private void onObtainResult(ObtainResultResp resp) {
        view.showObtainResult(resp);
    }

    private void onConfirmError(long goodsId, String error) {
        view.showError(error);
        // Reloads with the loading flag set after reporting the error, so the screen can replace
        // its stale state.
        loadDetail(goodsId, true);
    }

    @Override
    public void loadOlBids(long goodsId, boolean loading) {
        super.request(super.getOrderModel().olBids(goodsId), this::onOlBids, this::onOlBidsError, loading);
    }

    private void onOlBids(ArrayList<FiveAuctionOlBids> lines) {
        view.showOlBids(lines);
    }

    private void onOlBidsError(String error) {
        view.showError(error);
    }

    @Override
    public void loadDetail(long goodsId, boolean loading) {
        super.request(super.getOrderModel().auctionDetail(goodsId), this::onDetail, this::onDetailError, loading);
    }

    private void onDetail(AuctionDetailResp resp) {
        detail = resp;
        view.showDetail(resp);
    }

    private void onDetailError(String error) {
        view.showError(error);
    }

    @Override
    public void offerLead(long ucaId, int position, boolean loading) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            // position is captured by the lambda and handed back with the response.
            super.request(super.getOrderModel().offerLead(ucaId), resp -> onOfferLead(position, resp), this::onOfferError, loading);
        }
    }

    private void onOfferLead(int position, OfferLeadResp resp) {
        view.showOfferLead(resp, position);
    }

    private void onOfferError(String error) {
        view.showError(error);
    }

    public void loadOrderDetail(long orderNumber, int position) {
        if (UserPrefs.getInstance().isLoggedIn()) {
            // Uses the account model with an extra failure callback that receives the error code.
            // A null bean reaches onOrderDetail and produces no view callback.
            super.request(super.getAccountModel().orderDetail(orderNumber), bean -> onOrderDetail(position, bean), this::onOrderDetailError, this::onOrderFailure, "");
        }
    }

    private void onOrderDetail(int position, OrdersDetailBean bean) {
        if (bean != null) {
            view.showOrderPlaced(bean.getOrderId(), position);
        }
    }

    private void onOrderDetailError(String error) {
        view.showError(error);
    }

    private void onOrderFailure(String code, String msg) {
        // Only code OR_100731 triggers a reload, using the id last passed to setPendingId, or 0 if
        // none was set. Any other code is ignored here.
        if (TextUtils.equals(code, "OR_100731")) {
            loadDetail(pendingId, true);
        }
    }

    public void signAuction(long auctionId, double buyPrice) {
        // The result goes to showSignResult, which a view may leave as its default no-op.
        super.newNetDeal(super.getGoodsModel().auctionSign(auctionId, buyPrice), new RequestConfig<AuctionSignResp>(this::onSignResult, true));
    }

    private void onSignResult(AuctionSignResp resp) {
        view.showSignResult(resp);
    }

    public boolean isSelfAuction() {
        boolean isSelf = false;
        // Returns false until a detail has loaded.
        if (detail != null) {
            isSelf = detail.isSelf();
        }
        return isSelf;
    }

    private long pendingId;

    public void setPendingId(long pendingId) {
        this.pendingId = pendingId;
    }
}

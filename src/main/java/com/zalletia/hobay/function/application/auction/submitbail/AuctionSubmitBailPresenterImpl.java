/*
 * Runs the bail-submission requests and hands each response to the attached view's matching show
 * method. submitEnrollAndPay and loadDefaultAddress do nothing unless the user is logged in, and
 * in that case the view gets no callback at all. loadAuctionSign has no such check.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import com.zalletia.hobay.base.presenter.RequestConfig;
import com.zalletia.hobay.base.presenter.RxPresenterKT;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;
import com.zalletia.hobay.utils.UserPrefs;

public class AuctionSubmitBailPresenterImpl extends RxPresenterKT<AuctionSubmitBailContract.AuctionSubmitBailView> implements AuctionSubmitBailContract.AuctionSubmitBailPresenter {
    private static void ignoreError(String message) {
    }

    @Override
    public void submitEnrollAndPay(double price, long deliveryAddress, long auctionId) {
        if (UserPrefs.getInstance().isLoggedIn()) {

            // Failures go to ignoreError, whose body is empty, so no error from this call ever
            // reaches the view.
            request(getOrderModel().enrollAndPay(price, deliveryAddress, auctionId),
                    resp -> onEnrollAndPaySuccess(resp),
                    message -> ignoreError(message), true);
        }
    }

    /**
     * Runs only on success; view is the field inherited from RxPresenterKT.
     */
    private void onEnrollAndPaySuccess(EnrollAndPayResp resp) {
        view.showEnrollAndPayResult(resp);
    }

    @Override
    public void loadDefaultAddress() {
        if (UserPrefs.getInstance().isLoggedIn()) {

            request(getAccountModel().getDefaultAddress(),
                    resp -> onDefaultAddressLoaded(resp), true);
        }
    }

    private void onDefaultAddressLoaded(DefaultAddressResponse resp) {
        view.showDefaultAddress(resp);
    }

    public void loadAuctionSign(long auctionId) {

        // Uses a RequestConfig in place of separate callback arguments; its success handler
        // forwards to showAuctionSign.
        newNetDeal(getGoodsModel().getAuctionSign(auctionId, null),
                new RequestConfig<AuctionSignResp>(resp -> onAuctionSignLoaded(resp), true));
    }

    private void onAuctionSignLoaded(AuctionSignResp resp) {
        view.showAuctionSign(resp);
    }

}

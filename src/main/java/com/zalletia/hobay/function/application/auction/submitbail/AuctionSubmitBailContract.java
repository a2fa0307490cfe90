/*
 * Declares the contract between the bail-submission screen and its presenter: the presenter loads
 * the default address and submits enrollment with payment, and the view receives each result
 * through a callback.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.auction.AuctionSignResp;
import com.zalletia.hobay.data.response.auction.submitbail.EnrollAndPayResp;
import com.zalletia.hobay.data.response.card.shippingaddress.DefaultAddressResponse;

public interface AuctionSubmitBailContract {

    interface AuctionSubmitBailPresenter{

        void loadDefaultAddress();

        void submitEnrollAndPay(double price,long deliveryAddress,long auctionId);
    }

    interface AuctionSubmitBailView extends BaseActions {

        /**
         * The default bodies are empty, so an implementing view overrides only the results it
         * actually shows.
         */
        default void showDefaultAddress(DefaultAddressResponse resp){

        }

        default void showAuctionSign(AuctionSignResp resp){
            
        }


        default void showEnrollAndPayResult(EnrollAndPayResp resp){

        }
    }
}

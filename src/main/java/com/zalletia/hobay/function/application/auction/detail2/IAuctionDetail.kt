/*
 * Defines the contract between the auction detail presenter and its screen. Two requests answer
 * straight through lambdas. The product detail request and the bid list request hand their results
 * to the View's matching methods.
 */
package com.zalletia.hobay.function.application.auction.detail2

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import java.util.ArrayList

interface IAuctionDetail {
    interface Presenter {
        /**
         * The server time comes back through the callback as a Long.
         */
        fun getSystemTime(callback: (Long) -> Unit)
        /**
         * The applicant status comes back through the callback rather than through the View, and
         * showed defaults to false.
         */
        fun isApplerFromAuction(callback: (AuctionDetailIsApplyer) -> Unit, showed: Boolean = false)
        fun auctionOlProductDetails(showed: Boolean = true)
        /**
         * Its result arrives through View.get5AuctionOlBids, where the list may be null.
         */
        fun get5AuctionOlBids(showed: Boolean = false)
    }

    interface View : IBaseView {
        fun auctionOlProductDetails(auctionDetailResp: AuctionDetailResp)

        fun get5AuctionOlBids(list: ArrayList<FiveAuctionOlBids>?)
    }
}

/*
 * Row buttons of the user's auction lists (MeAuctionAdapterKT): bid on a running auction, view
 * the order of a won auction, or pay for it.
 */
package com.zalletia.hobay.function.application.auction.me

import com.zalletia.hobay.data.response.auction.MeAuctionResp

interface MeAuctionClickListener {
    /** id is the auction whose hall opens for bidding. */
    fun onBid(id: Long)

    fun onView(item: MeAuctionResp)

    fun onPay(item: MeAuctionResp)
}

/*
 * The three lists of the user's own auctions, as MeAuctionPresenter picks its query: the auctions
 * joined and still bidding, the ones won (to pay or view), and the finished ones.
 */
package com.zalletia.hobay.function.application.auction.me

object MeAuctionType {
    const val TYPE_JOINED = 0
    const val TYPE_WON = 1
    const val TYPE_FINISHED = 2
}

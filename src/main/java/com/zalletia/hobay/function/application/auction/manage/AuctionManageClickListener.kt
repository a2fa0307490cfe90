/*
 * Row actions of the seller's auction lists (AuctionManageAdapterKT): delete a row after asking,
 * edit an auction that failed review, set the bidding time of one waiting to start, open the order
 * of a finished one, and the two countdown signals of the running list (under an hour left; a
 * countdown reached zero). start(activity, id, requestCode) opens the bidding-time page for an
 * auction, for a result.
 */
package com.zalletia.hobay.function.application.auction.manage

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.auction.AuctionManageResp
import com.zalletia.hobay.function.application.auction.manage.bid.BidLauncher

interface AuctionManageClickListener {

    /** type is the list, position the row in it, id the auction. */
    fun delete(type: Int, position: Int, id: Long)

    fun edit(id: Long)

    fun start(item: AuctionManageResp)

    /** id is the order, 0 while none is known; bid the winning bid the order is made from. */
    fun order(id: Long, bid: Long)

    /** A running auction has under an hour left, so its countdown moves by seconds. */
    fun secondCutdown()

    /** A running auction's countdown reached zero. */
    fun refreshFinished()

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity, auctionId: Long, requestCode: Int) {
            BidLauncher.start(activity, auctionId, requestCode)
        }
    }
}

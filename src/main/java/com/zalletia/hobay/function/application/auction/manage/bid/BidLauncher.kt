/*
 * Opens the page that sets when an approved auction is bid on (AuctionBidTimeFrag), for a result:
 * RESULT_OK comes back to the activity under requestCode once the time is set.
 */
package com.zalletia.hobay.function.application.auction.manage.bid

import android.app.Activity
import android.os.Bundle
import com.zalletia.hobay.base.CommonActivity

object BidLauncher {

    @JvmStatic
    fun start(activity: Activity, auctionId: Long, requestCode: Int) {
        val bundle = Bundle()
        bundle.putLong(AuctionBidTimeFrag.KEY_ID, auctionId)
        CommonActivity.startForResult(activity, "设置开拍时间", AuctionBidTimeFrag::class.java, bundle, requestCode)
    }
}

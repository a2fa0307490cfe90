/*
 * Shows the confirmation page after an auction is published. The user can open the new auction's
 * detail or simply close the page. Both buttons share one click handler.
 */
package com.zalletia.hobay.function.application.auction.publish

import android.content.Context
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.auction.detail.AuctionDetailFrag
import kotlinx.android.synthetic.main.frag_publish_auction_success.*

class PublishAuctionSuccessFragKT : BaseFragment(), View.OnClickListener {
    override fun initData() {

        btn_look.setOnClickListener(this)
        btn_complete.setOnClickListener(this)
        
    }

    override fun onClick(v: View?) {
        when (v) {
            btn_look -> {
                // The auction id is read from the fragment arguments under infoId. A missing
                // arguments bundle throws here.
                AuctionDetailFrag.start(mActivity as Context, arguments!!.getLong("infoId"))
            }
            // Has no work of its own, since the close below runs for every click.
            btn_complete -> {
            }
        }
        // Any click closes the page
        finishActivity()
    }

    override fun configViews() {

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_publish_auction_success
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

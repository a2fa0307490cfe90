/*
 * Presenter of the second auction detail page (AuctionDetailFrag2) for one auction id: loads the
 * detail (kept in resp) and the five latest bids, asks the server time and whether the user has
 * enrolled, and handles the bottom bar's bid button and the menu bubble's entries. Bidding needs
 * a login; an enrolled user goes to the bidding hall, anyone else to the bail page first.
 */
package com.zalletia.hobay.function.application.auction.detail2

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailIsApplyer
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.data.response.auction.detail.FiveAuctionOlBids
import com.zalletia.hobay.function.application.auction.hall.AuctionHallFrag
import com.zalletia.hobay.function.application.auction.submitbail.AuctionSubmitBailFrag
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.checkLogin
import java.util.ArrayList

class AuctionDetailPresenter2(private val id: Long) : RxPresenter<IAuctionDetail.View>(), IAuctionDetail.Presenter {

    /** The detail last loaded; null until the first answer. */
    var resp: AuctionDetailResp? = null
        private set

    override fun getSystemTime(callback: (Long) -> Unit) {
        request(orderModel.getSystemTime(), DataListener<Long> { callback(it) }, false)
    }

    override fun isApplerFromAuction(callback: (AuctionDetailIsApplyer) -> Unit, showed: Boolean) {
        request(orderModel.getAuctionApplyer(id), DataListener<AuctionDetailIsApplyer> { callback(it) }, showed)
    }

    override fun auctionOlProductDetails(showed: Boolean) {
        request(orderModel.getAuctionDetail(id), DataListener<AuctionDetailResp> {
            resp = it
            view.auctionOlProductDetails(it)
        }, showed)
    }

    override fun get5AuctionOlBids(showed: Boolean) {
        request(orderModel.getFiveAuctionBids(id), DataListener<ArrayList<FiveAuctionOlBids>> {
            view.get5AuctionOlBids(it)
        }, showed)
    }

    /** The bid button: the hall for an enrolled user, the bail page otherwise. */
    fun applyAuction(activity: BaseActivity) {
        if (!checkLogin(activity)) {
            return
        }
        isApplerFromAuction({ applyer ->
            when (applyer.status) {
                "success" -> AuctionHallFrag.open(activity, id)
                "failure" -> {
                    val bundle = Bundle()
                    bundle.putDouble("securityPayment", resp?.securityPayment ?: 0.0)
                    bundle.putLong("infoId", id)
                    activity.openFragment(activity.getString(R.string.submit_bail), AuctionSubmitBailFrag::class.java, bundle)
                }
                else -> ToastUtils.showToast(applyer.notice)
            }
        }, true)
    }

    /**
     * An entry of the menu bubble was tapped: the store entry opens the seller's shop, the save
     * entry opens the picture shown in the pager full screen, where it can be saved.
     */
    fun showPopupNear(activity: BaseActivity, item: View, pager: ViewPager) {
        val detail = resp ?: return
        when (item.id) {
            R.id.tv_store -> ShopHomeAct.start(activity, detail.userId)
            R.id.tv_save -> {
                val images = detail.auctionOlProductImages ?: return
                if (images.isEmpty()) return
                val urls = images.map { it.imgUrl }.toTypedArray()
                LookPhotoActivity.start(activity, pager.currentItem.coerceIn(0, urls.size - 1), *urls)
            }
        }
    }
}

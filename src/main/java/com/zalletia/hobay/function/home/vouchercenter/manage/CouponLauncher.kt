/*
 * The coupons a seller published (VoucherCenterManageAdapter), paged, with a button that opens the
 * coupon publishing screen (VoucherCenterPublishFrag); the list is loaded again when the seller
 * comes back to it. start opens it from the shop management screen.
 */
package com.zalletia.hobay.function.home.vouchercenter.manage

import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.function.home.PublishedListFrag
import com.zalletia.hobay.function.home.vouchercenter.publish.VoucherCenterPublishFrag

class CouponLauncher : PublishedListFrag<MyPublishCouponResp>(), VoucherCenterManageContract.View {

    private val presenter = VoucherCenterManagePresenter()
    override val adapter = VoucherCenterManageAdapter()
    override val emptyText = "你还没有发放优惠券"
    /** The first resume loads through initData; later ones reload what the publishing changed. */
    private var shown = false

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        super.initData()
        requireView().findViewById<TextView>(R.id.tv_task_publish).text = "发放优惠券"
    }

    override fun load(page: Int, isDialog: Boolean) = presenter.queryPageMyPublishCouponDetail(page, isDialog)

    override fun publish() = VoucherCenterPublishFrag.start(this@CouponLauncher)

    override fun onResume() {
        super.onResume()
        if (shown) {
            presenter.queryPageMyPublishCouponDetail(1, false)
        }
        shown = true
    }

    override fun queryPageMyPublishCouponDetailSuccess(data: RspSearchInfo<MyPublishCouponResp>?, isMore: Boolean) =
            showPage(data, isMore)

    override fun queryPageMyPublishCouponDetailError(isMore: Boolean) = showPageError(isMore)

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            if (act.isAvailable) {
                act.openFragment(act.getString(R.string.coupon), CouponLauncher::class.java)
            }
        }
    }
}

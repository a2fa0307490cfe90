/*
 * Sets when an approved auction is bid on: shows the auction's name and the window the seller
 * expected when publishing, lets the seller pick a start and an end inside it
 * (SelectAuctionTimeDialog checks the pair) and posts them. Once the server accepts, the page
 * closes with RESULT_OK so the opener reloads its lists.
 */
package com.zalletia.hobay.function.application.auction.manage.bid

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.function.application.auction.dialog.SelectAuctionTimeDialog
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils

class AuctionBidTimeFrag : BaseFragment(), BidTimePresenter.View {

    companion object {
        const val KEY_ID = "infoId"
        private const val PATTERN = "yyyy-MM-dd HH:mm"
    }

    private val presenter = BidTimePresenter()

    /** The expected window, 0 until the auction is loaded. */
    private var preBeginTime = 0L
    private var preEndTime = 0L

    /** The picked pair, 0 until picked. */
    private var startTime = 0L
    private var endTime = 0L

    private val auctionId: Long get() = arguments?.getLong(KEY_ID) ?: 0L

    override fun getLayoutResId(): Int = R.layout.apps1_frag_auction_bid_time

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        val root = requireView()
        root.findViewById<Button>(R.id.btn_select_time).setOnClickListener { selectTime() }
        root.findViewById<Button>(R.id.btn_confirm).setOnClickListener { confirm() }
    }

    override fun initData() {
        presenter.loadAuction(auctionId)
    }

    private fun selectTime() {
        if (preEndTime == 0L) {
            ToastUtils.showToast(R.string.please_wait)
            return
        }
        SelectAuctionTimeDialog(mBaseActivity)
            .setTime(preBeginTime, preEndTime)
            .onClickListener { start, end ->
                startTime = start
                endTime = end
                requireView().findViewById<TextView>(R.id.tv_start_time).text = DateUtils.formatTime(start, PATTERN)
                requireView().findViewById<TextView>(R.id.tv_end_time).text = DateUtils.formatTime(end, PATTERN)
            }
            .show()
    }

    private fun confirm() {
        if (startTime == 0L || endTime == 0L) {
            ToastUtils.showToast("请选择开拍时间")
            return
        }
        presenter.startAuction(auctionId, startTime, endTime)
    }

    override fun showAuction(detail: AuctionDetailResp) {
        preBeginTime = detail.preBeginTime
        preEndTime = detail.preEndTime
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_name).text = detail.name
        root.findViewById<TextView>(R.id.tv_expect_time).text = String.format(
            "预期时间 %s 至 %s",
            DateUtils.formatTime(detail.preBeginTime, PATTERN),
            DateUtils.formatTime(detail.preEndTime, PATTERN)
        )
    }

    override fun startSuccess() {
        ToastUtils.showToast("开拍时间设置成功")
        mBaseActivity.setResult(Activity.RESULT_OK)
        mBaseActivity.finish()
    }
}

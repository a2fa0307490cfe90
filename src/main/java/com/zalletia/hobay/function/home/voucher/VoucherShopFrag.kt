/*
 * Shows a paged list of one shop's coupons and lets the user claim them. bindRxPresenter reads the
 * shop id and builds the presenter. configViews wires paging, clicks and claiming onto the
 * adapter. initData loads the first page and fetches a time value that seeds a one-second clock
 * inside the adapter. Presenter results come back through the View callbacks below: free claims
 * update the row in place, and paid claims open the payment screen, then place the order and
 * reload the list.
 */
package com.zalletia.hobay.function.home.voucher

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.data.response.vouchercenter.CouponFeeResp
import com.zalletia.hobay.function.application.auction.hall.SecondTimer
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.voucheruse.VoucherUseRangeFrag
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import kotlinx.android.synthetic.main.common_only_recyclerview.*
import kotlinx.android.synthetic.main.empty.view.*

/**
 * 获取当前优惠券列表
 * 传参：{shopId: ***}
 */
class VoucherShopFrag : BaseFragment(), VoucherCenterListContract.View {
    lateinit var presenter: VoucherCenterPresenter

    private var timer: SecondTimer? = null

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing arguments bundle and a missing key both give -1. In that case the screen
        // toasts, finishes and returns the base presenter without assigning presenter.
        val shopID = arguments?.getLong("shopId", -1) ?: -1
        if (shopID == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return super.bindRxPresenter()
        }
        presenter = VoucherCenterPresenter(shopID)
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int = R.layout.common_only_recyclerview

    override fun configViews() {
        rv.layoutManager = LinearLayoutManager(baseActivity)
        //获取当前优惠券列表
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page number assumes ten items per page, using integer division. For
            // example, 20 loaded items give page 3, and 25 items also give page 3.
            presenter.queryShopPageCouponDetail(adapter.itemCount / 10 + 1, UserInfoUtils.getInstance().isLoggedIn(), false)
        }, rv)
        // 按优惠券的使用范围跳转
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.data[position].scope) {
                // Scope 1 opens the shop home of the coupon's userId, and scope 2 lists the
                // products in productIds. Scope 3 returns to HomeActivity and posts event 4 with
                // true on RxBus. Any other scope does nothing.
                1 -> {
                    ShopHomeAct.start(baseActivity, adapter.data[position].userId)
                }
                2 -> {
                    VoucherUseRangeFrag.start(this, adapter.data[position].productIds)
                }
                3 -> {
                    startActivity(Intent(mBaseActivity, HomeActivity::class.java))
                    RxBus.getInstance().post(4, true)
                }
            }

        }
        // Runs only while isAvailable() is true. Normal coupons are claimed for free, and every
        // other type goes through the fee flow. The only error handled is OR_119009, which calls
        // setRemain on that row. All other error states are ignored here.
        adapter.ownCoupon { pos, couponCodes, couponId ->
            if (isAvailable()) {
                if (couponCodes == CouponType.CouponTypeCodes.normalType) {
                    val errorListener = { state: String, message: String ->
                        when (state) {
                            "OR_119009" -> {
                                adapter.updateFinishStatus(pos)
                            }
                            else -> {
                            }
                        }
                    }

                    presenter.ownCoupon(pos, couponId, true, errorListener)
                } else {
                    val errorListener = { state: String, message: String ->
                        when (state) {
                            "OR_119009" -> {
                                adapter.updateFinishStatus(pos)
                            }
                            else -> {
                            }
                        }
                    }

                    presenter.ownCouponWithFee(pos, couponId, true, errorListener)
                }
            }
        }
        rv.adapter = adapter
    }

    override fun initData() {
        presenter.queryShopPageCouponDetail(isLogin = UserInfoUtils.getInstance().isLoggedIn())
        // 获取当前时间
        presenter.getSystemTime { setTime(it) }
    }

    override fun queryPageCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, isMore: Boolean, type: Int) {
        // 无数据时，显示无优惠券
        if (data == null || data.result.size == 0) {
            // The empty view is set only when the result is null or empty. setSearchResult then
            // handles both first-page and load-more data.
            val inflate = View.inflate(baseActivity, R.layout.empty, null)
            inflate.tv_empty_desc.text = "暂无优惠券"
            adapter.emptyView = inflate
        }
        super.setSearchResult(data, isMore, adapter)
    }

    override fun queryPageCouponDetailError(isMore: Boolean, type: Int) {
        // Puts the adapter's load-more footer into its failed state.
        adapter.loadMoreFail()
    }

    override fun ownCoupon(position: Int, couponId: Long) {
        ToastUtils.showToast("领券成功")
        // Refreshes the claimed row's count in the adapter after a free claim succeeds.
        adapter.setOwnNum(position)
    }

    override fun ownCouponWithFee(position: Int, couponId: Long, data: CouponFeeResp) {
        // Builds the payment request from the fee response, using totalPayAmount as the price and
        // tradeNum as the title. When the payment screen reports back, its result is passed to
        // goOrder, and the first page and time are reloaded.
        val bean = PayBean().apply {
            price = data.totalPayAmount
            payTitle = data.tradeNum
            enabled = false
            payDesc = "收费券"
        }

        CBPPayActKT.start(mBaseActivity, bean) {
            presenter.goOrder(baseActivity, it)
            presenter.queryShopPageCouponDetail(isLogin = UserInfoUtils.getInstance().isLoggedIn())
            // 获取当前时间
            presenter.getSystemTime { setTime(it) }
        }
    }

    override fun queryCouponDetail(type: Int, position: Int, data: CouponDetailResp) {
        adapter.updateCouponDetail(position, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the clock so it stops ticking the adapter after the fragment is destroyed.
        timer?.cancel()
    }

    //当前时间
    fun setTime(time: Long?) {
        // A null server time falls back to the device clock.
        val currentTime = time ?: System.currentTimeMillis()
        adapter.updateCurrentTime(currentTime)
        //产生时钟
        timer = presenter.setTimer(timer, 24 * 60 * 60 * 1000L) {
            adapter.currentTime?.let {
                adapter.updateCurrentTime(it + 1000)
            }
        }
    }

    // Created lazily on first use, so the same instance is shared by configViews and every
    // callback.
    val adapter: VoucherCenterListAdapter by lazy { VoucherCenterListAdapter() }

    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity, shopId: Long) {
            val bundle = Bundle()
            bundle.putLong("shopId", shopId)
            // Stores shopId under the same key that bindRxPresenter reads, and opens this fragment
            // with a title.
            baseAct.openFragment("店铺领券", VoucherShopFrag::class.java, bundle)
        }
    }
}

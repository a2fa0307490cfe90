/*
 * The voucher centre: the platform's coupons in two paged lists, the free ones (claimed at once)
 * and the paid ones (bought through the payment screen). Each row counts down against the server
 * clock until its coupon opens. A tap on a coupon, or on "去使用" once claimed, leads to where the
 * coupon can be used: the shop (scope 1), its products (scope 2) or the home screen (scope 3).
 */
package com.zalletia.hobay.function.home.voucher

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.bus.RxBus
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

/**
 * Puts one coupon list per coupon type, free and paid, into a tabbed pager. Each list loads its
 * pages through the presenter, and every answer carries its type so adapterOf can route it back to
 * the right adapter. Claiming a free coupon or buying a paid one goes through the presenter, and
 * claimingType remembers which list to update. A paid purchase opens the payment screen and
 * reloads everything afterwards. The server time is set on every adapter and then moved forward
 * 1000 ms on each tick of a SecondTimer, which is cancelled in onDestroy.
 */
class VoucherCenterListFrag : BaseFragment(), VoucherCenterListContract.View {

    private val presenter = VoucherCenterPresenter()

    /** The coupon types of the two lists, in tab order. */
    private val types = intArrayOf(CouponType.CouponTypeCodes.typeOne(), CouponType.CouponTypeCodes.typeTwo())
    private val titles = arrayOf("免费领券", "付费购券")
    /**
     * There is one adapter per type, at the same index as in types and titles.
     */
    private val adapters = types.map { VoucherCenterListAdapter(it) }
    private val recyclers = ArrayList<RecyclerView>()

    /** The list of the coupon being claimed or bought. */
    private var claimingType = CouponType.CouponTypeCodes.typeOne()
    private var timer: SecondTimer? = null

    override fun getLayoutResId(): Int = R.layout.home_frag_voucher_center

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        // The lists are built in type order, so page i of the pager matches tab i.
        types.forEachIndexed { index, type -> recyclers.add(createList(type, adapters[index])) }
        showPages(recyclers, titles)
        load()
    }

    private fun load() {
        // Both lists' first pages and the server time are requested together, both at start and
        // after a purchase.
        types.forEach { presenter.queryPageCouponDetail(it, 1, false) }
        presenter.getSystemTime { setTime(it) }
    }

    private fun createList(type: Int, adapter: VoucherCenterListAdapter): RecyclerView {
        val recycler = RecyclerView(requireContext())
        recycler.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // The page number is derived from the rows loaded: 10 rows gives page 2.
        adapter.setOnLoadMoreListener({ presenter.queryPageCouponDetail(type, adapter.data.size / 10 + 1, false) }, recycler)
        adapter.setOnItemClickListener { _, _, position -> goUseCoupon(adapter.data[position]) }
        // A click on a row's child button takes the same route as a click on the row.
        adapter.setOnItemChildClickListener { _, _, position -> goUseCoupon(adapter.data[position]) }
        adapter.ownCoupon { position, couponType, couponId ->
            if (isAvailable()) {
                // Only one claim is remembered at a time, so the answer of the latest claim
                // updates this list.
                claimingType = type
                val onState = { state: String, _: String ->
                    // OR_119009: the coupon is gone.
                    if (state == "OR_119009") {
                        adapter.updateFinishStatus(position)
                    }
                }
                // A free coupon is claimed directly; any other type goes through the fee request
                // and then payment.
                if (couponType == CouponType.CouponTypeCodes.normalType) {
                    presenter.ownCoupon(position, couponId, true, onState)
                } else {
                    presenter.ownCouponWithFee(position, couponId, true, onState)
                }
            }
        }
        recycler.adapter = adapter
        return recycler
    }

    /**
     * A type that is not in types gives an indexOf of -1 and so falls back to the first adapter.
     */
    private fun adapterOf(type: Int): VoucherCenterListAdapter = adapters[maxOf(types.indexOf(type), 0)]

    override fun queryPageCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, isMore: Boolean, type: Int) {
        showCouponPage(data, isMore, adapterOf(type))
    }

    override fun queryPageCouponDetailError(isMore: Boolean, type: Int) {
        if (isMore) {
            adapterOf(type).loadMoreFail()
        }
    }

    override fun ownCoupon(position: Int, couponId: Long) {
        ToastUtils.showToast("领券成功")
        // The row at position is updated on the list recorded when the claim started.
        adapterOf(claimingType).setOwnNum(position)
    }

    override fun ownCouponWithFee(position: Int, couponId: Long, data: CouponFeeResp) {
        // The fee answer fills the payment request: the total to pay as price and the trade number
        // as title.
        val bean = PayBean().apply {
            price = data.totalPayAmount
            payTitle = data.tradeNum
            enabled = false
            payDesc = "收费券"
        }
        // After payment the order is handled and both lists and the clock are loaded again, so
        // bought coupons show their new state.
        CBPPayActKT.start(mBaseActivity, bean) {
            presenter.goOrder(mBaseActivity, it)
            load()
        }
    }

    override fun queryCouponDetail(type: Int, position: Int, data: CouponDetailResp) {
        adapterOf(type).updateCouponDetail(position, data)
    }

    private fun setTime(time: Long) {
        // Every adapter starts from the same server time.
        adapters.forEach { it.updateCurrentTime(time) }
        // Each tick moves every adapter's time forward by 1000 ms; an adapter with no time yet is
        // skipped. The running timer is handed to setTimer.
        timer = presenter.setTimer(timer, 24 * 60 * 60 * 1000L) {
            adapters.forEach { adapter -> adapter.currentTime?.let { adapter.updateCurrentTime(it + 1000) } }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops the ticks from reaching adapters after the screen is gone.
        timer?.cancel()
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment(act.getString(R.string.vouchercenter), VoucherCenterListFrag::class.java)
        }
    }
}

/** Opens where the coupon can be used: the shop (scope 1), its products (2) or the whole mall (3). */
internal fun BaseFragment.goUseCoupon(coupon: CouponDetailResp) {
    // A scope other than 1, 2 or 3 opens nothing.
    when (coupon.scope) {
        1 -> ShopHomeAct.start(baseActivity, coupon.userId)
        2 -> VoucherUseRangeFrag.start(this, coupon.productIds)
        3 -> {
            startActivity(Intent(baseActivity, HomeActivity::class.java))
            RxBus.getInstance().post(4, true)
        }
    }
}

/** Shows the lists as the pages of the screen's pager (home_frag_voucher_center), titled in its tabs. */
internal fun BaseFragment.showPages(lists: List<RecyclerView>, titles: Array<String>): ViewPager {
    val root = requireView()
    val pager = root.findViewById<ViewPager>(R.id.vp_voucher_center)
    pager.adapter = object : PagerAdapter() {
        override fun getCount(): Int = lists.size
        // Each page is the RecyclerView itself, so a page matches its object by identity.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
        override fun getPageTitle(position: Int): CharSequence = titles[position]
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The same RecyclerView is added again whenever its page comes back, so its rows and
            // scroll state are kept.
            container.addView(lists[position])
            return lists[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
    root.findViewById<TabLayout>(R.id.tab_voucher_center).setupWithViewPager(pager)
    return pager
}

/** Shows a page of coupons (the first one replaces the list); an empty list says so. */
internal fun BaseFragment.showCouponPage(data: RspSearchInfo<CouponDetailResp>?, isMore: Boolean, adapter: BaseQuickAdapter<*, *>) {
    setSearchResult(data, isMore, adapter)
    // The empty view is set only after a first page that left the list empty, and never replaces
    // one that is already set.
    if (!isMore && adapter.data.isEmpty() && adapter.emptyView == null) {
        val empty = View.inflate(baseActivity, R.layout.empty, null)
        empty.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无优惠券"
        adapter.emptyView = empty
    }
}

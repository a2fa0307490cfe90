/*
 * My coupons: the coupons the user owns in three paged lists, unused, used and expired
 * (VoucherCenterMeAdapter). "去使用" on an unused coupon leads to where it can be used: the shop
 * (scope 1), its products (scope 2) or the home screen (scope 3). open shows it from the me tab and
 * from the pay result.
 */
package com.zalletia.hobay.function.home.vouchercenter.me

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.voucher.goUseCoupon
import com.zalletia.hobay.function.home.voucher.showCouponPage
import com.zalletia.hobay.function.home.voucher.showPages
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.CouponDetailResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.voucher.CouponType

/**
 * Shows the user's coupons in three swipeable paged lists, one per status (unused, used, expired).
 * Index i of statuses, titles, adapters and recyclers always belongs to the same list, because all
 * four are built in the order of statuses. initData creates the lists, hands them to showPages and
 * asks the presenter for page 1 of every status. Each list's load-more asks for the next page of
 * its own status. Presenter replies carry that status back, and adapterOf uses it to pick the
 * adapter to fill.
 */
class OrderFlowNavigator : BaseFragment(), VoucherCenterMeContract.View {

    private val presenter = VoucherCenterMePresenter()

    /**
     * The order here sets the page order; titles, adapters and recyclers follow the same indices.
     */
    private val statuses = intArrayOf(
            CouponType.CouponTypeCodes.UNUSED,
            CouponType.CouponTypeCodes.USED,
            CouponType.CouponTypeCodes.EXPIRED)
    private val titles = arrayOf("未使用", "已使用", "已过期")
    private val adapters = statuses.map { VoucherCenterMeAdapter(it) }
    private val recyclers = ArrayList<RecyclerView>()

    override fun getLayoutResId(): Int = R.layout.home_frag_voucher_center

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        statuses.forEachIndexed { index, status -> recyclers.add(createList(status, adapters[index])) }
        // The offscreen limit equals the number of lists (3), so no page is dropped when the user
        // swipes between them.
        showPages(recyclers, titles).offscreenPageLimit = statuses.size
        statuses.forEach { presenter.queryPageMyCouponDetail(it, 1, false) }
    }

    private fun createList(status: Int, adapter: VoucherCenterMeAdapter): RecyclerView {
        val recycler = RecyclerView(requireContext())
        recycler.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // The next page number comes from the rows already held, counting 10 per page: with 20
        // rows it asks for 20 / 10 + 1 = 3.
        adapter.setOnLoadMoreListener({ presenter.queryPageMyCouponDetail(status, adapter.data.size / 10 + 1, false) }, recycler)
        adapter.setOnItemChildClickListener { _, _, position -> goUseCoupon(adapter.data[position]) }
        recycler.adapter = adapter
        return recycler
    }

    /**
     * indexOf gives -1 for a status that is not in statuses; maxOf turns that into 0, so such a
     * reply fills the unused list.
     */
    private fun adapterOf(status: Int): VoucherCenterMeAdapter = adapters[maxOf(statuses.indexOf(status), 0)]

    override fun queryPageMyCouponDetailSuccess(data: RspSearchInfo<CouponDetailResp>?, status: Int, isMore: Boolean) {
        showCouponPage(data, isMore, adapterOf(status))
    }

    override fun queryPageMyCouponDetailError(status: Int, isMore: Boolean) {
        // Only a failed load-more is marked on its list; a failed first page leaves the list as it
        // was.
        if (isMore) {
            adapterOf(status).loadMoreFail()
        }
    }

    companion object {
        @JvmStatic
        fun open(act: BaseActivity) {
            if (act.isAvailable) {
                act.openFragment("我的优惠券", OrderFlowNavigator::class.java)
            }
        }
    }
}

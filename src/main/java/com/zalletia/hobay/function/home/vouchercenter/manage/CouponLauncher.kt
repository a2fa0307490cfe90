/*
 * The coupons a seller published (VoucherCenterManageAdapter), paged, with a button that opens the
 * coupon publishing screen (VoucherCenterPublishFrag); the list is loaded again when the seller
 * comes back to it. start opens it from the shop management screen.
 */
package com.zalletia.hobay.function.home.vouchercenter.manage

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.vouchercenter.MyPublishCouponResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.vouchercenter.publish.VoucherCenterPublishFrag

class CouponLauncher : BaseFragment(), VoucherCenterManageContract.View {

    private val presenter = VoucherCenterManagePresenter()
    private val adapter = VoucherCenterManageAdapter()
    /** The first resume loads through initData; later ones reload what the publishing changed. */
    private var shown = false

    override fun getLayoutResId(): Int = R.layout.home_frag_task_list

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        val root = requireView()
        val recycler = root.findViewById<RecyclerView>(R.id.rv_task)
        recycler.layoutManager = LinearLayoutManager(context)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({ presenter.queryPageMyPublishCouponDetail(adapter.data.size / 10 + 1, false) }, recycler)
        recycler.adapter = adapter
        root.findViewById<SwipeRefreshLayout>(R.id.srl_task).setOnRefreshListener {
            presenter.queryPageMyPublishCouponDetail(1, false)
        }
        root.findViewById<TextView>(R.id.tv_task_publish).apply {
            text = "发放优惠券"
            visibility = android.view.View.VISIBLE
            setOnClickListener { VoucherCenterPublishFrag.start(this@CouponLauncher) }
        }
        presenter.queryPageMyPublishCouponDetail()
    }

    override fun onResume() {
        super.onResume()
        if (shown) {
            presenter.queryPageMyPublishCouponDetail(1, false)
        }
        shown = true
    }

    override fun queryPageMyPublishCouponDetailSuccess(data: RspSearchInfo<MyPublishCouponResp>?, isMore: Boolean) {
        complete()
        setSearchResult(data, isMore, adapter)
        if (!isMore && adapter.data.isEmpty() && adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, requireView().findViewById(R.id.rv_task))
            adapter.emptyView?.findViewById<TextView>(R.id.tv_empty_desc)?.text = "你还没有发放优惠券"
        }
    }

    override fun queryPageMyPublishCouponDetailError(isMore: Boolean) {
        complete()
        if (isMore) {
            adapter.loadMoreFail()
        }
    }

    override fun complete() {
        view?.findViewById<SwipeRefreshLayout>(R.id.srl_task)?.isRefreshing = false
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            if (act.isAvailable) {
                act.openFragment(act.getString(R.string.coupon), CouponLauncher::class.java)
            }
        }
    }
}

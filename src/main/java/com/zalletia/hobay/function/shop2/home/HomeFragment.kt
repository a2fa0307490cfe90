/*
 * The shop's home tab (company id from the arguments): a header with the shop's coupon and task
 * entries, shown as the shop offers them, above the shop's special-sale and popular products.
 * Coupons open the shop's coupon list, tasks the task centre, a product its detail. The tab loads
 * when first shown and on pull-to-refresh.
 */
package com.zalletia.hobay.function.shop2.home

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.shop.RspCouponAndTask
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.taskcenter.page.TaskCenterFragment
import com.zalletia.hobay.function.home.voucher.VoucherShopFrag
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_refresh_recycler_gray.*

class HomeFragment : BaseLazyFragment(), HomeHomeContract.HomeHomeView {

    // Assigned in bindRxPresenter only when the arguments carry a company id.
    private lateinit var presenter: HomeHomePresenter
    private val adapter = HomeHomeAdapter()
    // Stays null until configViews builds the header, so showCouponAndTask does nothing before
    // then.
    private var header: HomeHomeHeader? = null
    // Makes the first onGetData the only automatic load. Later visits to the tab keep their data,
    // and pull-to-refresh reloads it.
    private var loaded = false

    override fun getLayoutResId(): Int = R.layout.frag_refresh_recycler_gray

    override fun bindRxPresenter(): RxPresenter<*> {
        // -1 marks a missing id, whether the arguments are absent or lack the key.
        val id = arguments?.getLong("args_company_id", -1L) ?: -1L
        if (id == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            // Finishes the host activity and returns the base presenter, leaving presenter
            // unassigned.
            super.finishActivity()
            return super.bindRxPresenter()
        }
        presenter = HomeHomePresenter(id)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        val grid = GridLayoutManager(mBaseActivity, 2)
        recycler.layoutManager = grid
        // The position given here leaves out the header rows, so headerLayoutCount is added back
        // before asking the view type. Title rows take both columns and other rows take one. For
        // example, with one header, data position 0 is checked at adapter position 1.
        adapter.setSpanSizeLookup { manager, position ->
            if (adapter.getItemViewType(position + adapter.headerLayoutCount) == ShopHomeItem.TYPE_TITLE) manager.spanCount else 1
        }
        recycler.addItemDecoration(ShopHomeItemDecoration())
        recycler.adapter = adapter
        val homeHeader = HomeHomeHeader(recycler)
        // Both entries start hidden until the server says which ones the shop offers.
        homeHeader.setAllGone()
        homeHeader.onClick = { v ->
            when (v.id) {
                R.id.fl_coupon -> VoucherShopFrag.start(mBaseActivity, presenter.companyId)
                R.id.fl_task -> TaskCenterFragment.start(mBaseActivity)
            }
        }
        // The header sits before the data rows, which is why the span lookup above adds
        // headerLayoutCount.
        adapter.addHeaderView(homeHeader.itemView)
        header = homeHeader
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? ShopHomeItem)?.product?.let {
                ProductDetailAct.start(mBaseActivity, it.id)
            }
        }
        refresh_layout.setOnRefreshListener {
            // Refresh reloads both requests with false, where the first load in onGetData uses the
            // defaults.
            presenter.queryCouponAndTask(false)
            presenter.getDate(false)
        }
    }

    override fun onGetData() {
        if (!loaded) {
            loaded = true
            presenter.queryCouponAndTask()
            presenter.getDate()
        }
    }

    override fun showCouponAndTask(it: RspCouponAndTask) {
        val h = header ?: return
        // Only status 1 shows an entry; any other value hides it. For example, coupon 1 and task 0
        // show only the coupon entry.
        val coupon = it.couponStatus == 1
        val task = it.taskStatus == 1
        when {
            coupon && task -> h.setAllVisiable()
            coupon -> h.setCouponVisiable()
            task -> h.setTaskVisiable()
            else -> h.setAllGone()
        }
    }

    override fun showAllItems(list: MutableList<MultiItemEntity>) {
        // Ends the refresh indicator whether the list came from a pull-to-refresh or from the
        // first load.
        if (refresh_layout.isRefreshing) refresh_layout.isRefreshing = false
        // Replaces the whole list rather than appending to it.
        adapter.setNewData(list)
    }
}

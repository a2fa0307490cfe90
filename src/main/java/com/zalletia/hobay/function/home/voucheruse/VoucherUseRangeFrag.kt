/*
 * Shows a two-column grid of the products a voucher can be used on. The product ids are written
 * into the fragment arguments under IDS by start, and bindRxPresenter reads them back to build the
 * presenter. initData then calls presenter.startLocation, and the presenter hands its results to
 * getProductsByIdsSuccess, which fills the adapter. Tapping a product opens its detail page.
 */
package com.zalletia.hobay.function.home.voucheruse

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.function.application.hobayTogether.listing.ItemSpacingDecoration
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.common_only_recyclerview.*

/**
 * 优惠券可用商品
 */
class VoucherUseRangeFrag : BaseFragment(), VoucherUseContract.View {

    val adapter: VoucherUseAdapter by lazy { VoucherUseAdapter() }

    lateinit var presenter: VoucherUsePresenter

    override fun bindRxPresenter(): RxPresenter<*> {

        // This is null when there are no arguments or no IDS entry.
        val ids = arguments?.getLongArray(IDS)

        // Without ids the fragment shows a toast, closes its activity and returns the base
        // presenter, so the lateinit presenter stays unassigned.
        if (ids==null){
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return super.bindRxPresenter()
        }

        presenter = VoucherUsePresenter (ids.toList())
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.common_only_recyclerview
    }

    override fun configViews() {
        // The second argument sets two columns per row.
        rv.layoutManager = GridLayoutManager(baseActivity, 2)

        // round the spacing to the nearest pixel
        rv.addItemDecoration(ItemSpacingDecoration((DisplayUtils.dpToPx(5f) + 0.5).toInt(), (DisplayUtils.dpToPx(3f) + 0.5).toInt()))
        rv.adapter = adapter
        // The position indexes adapter.data, so a click always reads the list most recently set.
        adapter.setOnItemClickListener { _, _, position ->
            val productId = adapter.data[position].productId
            ProductDetailAct.start(baseActivity, productId)
        }
    }

    override fun initData() {
        // This relies on bindRxPresenter having assigned presenter first.
        presenter.startLocation(baseActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun getProductsByIdsSuccess(data: List<VoucherUseResp>?) {
        // The whole list is replaced, not appended to, and data may be null.
        adapter.setNewData(data)
    }

    companion object Factory {

        @JvmStatic
        val IDS = "ids"

        @JvmStatic
        fun start(baseFragment: BaseFragment, productIds: List<Long>) {
            val bundle = Bundle()
            // The list becomes a LongArray because Bundle stores primitive arrays, and
            // bindRxPresenter reads it back under the same key.
            bundle.putLongArray(IDS, productIds.toLongArray())
            baseFragment.openFragment("商品列表", VoucherUseRangeFrag::class.java, bundle, 0)
        }
    }
}

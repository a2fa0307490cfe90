/*
 * Shows shop search results for a keyword passed in the fragment arguments, with three sort tabs,
 * a filter dialog and paged loading. On the first visible load it requests a location, and the
 * location callback gives the presenter coordinates and a city before the first search. Sort and
 * filter changes rebuild the search parameters from the filter dialog and search again. The
 * presenter reports back through getDataScs and getNextScs, which fill the adapter and decide when
 * paging stops, while the adapter's load-more hook asks for the next page.
 */
package com.zalletia.hobay.function.home.search.result.shop

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchShop
import com.zalletia.hobay.function.application.hobayTogether.communication.product.SortStateHelperKT
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.result.shop.dialog.ShopFilterDialog
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.LocationHelper
import com.zalletia.hobay.utils.MyLocationListener
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import kotlinx.android.synthetic.main.frag_product_shop_result.*

/**
 *商业搜索结果界面
 */
class ShopResultFrag : BaseLazyFragment(), IShopResult.View, AMapLocationListener {

    private lateinit var adapter: ShopResultAdapter

    // Tracks which of the three sort tabs is selected; it is created in configViews, before any
    // tab can be clicked.
    private lateinit var sortHelper: SortStateHelperKT

    private lateinit var presenter: ShopResultPresenter
    override fun bindRxPresenter(): RxPresenter<*> {
        val keyword = arguments?.getString("args_key_word")
        // A missing keyword shows a toast and finishes the activity, but the presenter is still
        // built with an empty keyword so the lateinit field is set.
        if (TextUtils.isEmpty(keyword) || keyword == null) {
            ToastUtils.showToast("获取搜索关键字出错, 请重试")
            finishActivity()
        }
        presenter = ShopResultPresenter(keyword ?: "")
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        //排序
        val allSort = listOf<View>(tv_sort_complex, tv_sort_new, tv_sort_hot)
        // The filter tab is not in this list, so sortClickListener reaches its own filter branch
        // for it when handleSortClick returns false.
        sortHelper = SortStateHelperKT(allSort, null)

        val viewArray = arrayOf(tv_sort_complex, tv_sort_new, tv_sort_hot, tv_sort_filter)
        viewArray.forEach { it.setOnClickListener(sortClickListener) }
        //列表
        initRecycler()
    }

    private fun initRecycler() {
        // The adapter starts empty; the first page arrives through getDataScs.
        adapter = ShopResultAdapter(null)
        // Scrolling near the end calls searchNext, and the presenter answers through getNextScs or
        // getNextFail.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                presenter.searchNext()
            }
        }, recycler)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The safe casts mean a click on anything that is not an RspSearchShop does
                // nothing.
                val item = (adapter as? ShopResultAdapter)?.getItem(position) as? RspSearchShop
                item?.let { shop ->
                    ShopHomeAct.start(mBaseActivity, shop.userId)
                }
            }

        }
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val shop = (adapter as? ShopResultAdapter)?.getItem(position) as? RspSearchShop
                shop?.let {
                    val products = it.productList.orEmpty()
                    if (view != null) {
                        when (view.id) {
                            R.id.tv_goto_shop -> ShopHomeAct.start(mBaseActivity, it.userId)
                            // The three product slots map to indices 0 to 2, and the size checks
                            // skip empty slots; with two products, fl_p3 does nothing.
                            R.id.fl_p1 -> if (products.size > 0) ProductDetailAct.start(mBaseActivity, products[0].id)

                            R.id.fl_p2 -> if (products.size > 1) ProductDetailAct.start(mBaseActivity, products[1].id)

                            R.id.fl_p3 -> if (products.size > 2) ProductDetailAct.start(mBaseActivity, products[2].id)
                        }
                    }
                }
            }
        }
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        recycler.adapter = adapter
    }


    // Each sort starts from the filter dialog's current parameters, so filter choices carry over
    // into the new search.
    private fun onSortClick(viewId: Int) {
        when (viewId) {
            R.id.tv_sort_complex -> {//综合排序
                val searchParam = getFilterDialog().searchParam
                searchParam.sortDefault()
                presenter.search(searchParam)
            }
            R.id.tv_sort_hot -> {//热度排序
                val searchParam = getFilterDialog().searchParam
                searchParam.setFocusSort("desc")
                presenter.search(searchParam)
            }
            R.id.tv_sort_new -> {//最新排序
                val searchParam = getFilterDialog().searchParam
                searchParam.setCreditSort("desc")
                presenter.search(searchParam)
            }
        }
    }


    override fun onGetData() {
        // The presenter decides whether data is still needed, so showing the fragment again does
        // not always reload it.
        if (presenter.shouldGetDate()){
            showProgress("正在加载")
            LocationHelper.getInstance().requestLocation(getLocationListener3(), mBaseActivity)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_product_shop_result
    }


    // The city is taken from the stored last_gps_city, then the location's city, then the user's
    // city, and last an empty string, so the non-null assertion below holds.
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        var city = SpHelper2.getInstance().getString("last_gps_city", null)
        if (TextUtils.isEmpty(city)) {
            city = amapLocation?.city
        }
        if (TextUtils.isEmpty(city)) {
            city = UserInfoUtils.getInstance().city ?: ""
        }
        presenter.lat = amapLocation?.latitude
        presenter.lon = amapLocation?.longitude
        presenter.city = city!!
        presenter.search()
    }

    override fun getDataScs(data: List<RspSearchShop>?) {
        // A new result set replaces the old one, so the list goes back to the top.
        recycler.scrollToPosition(0)
        adapter.setNewData(data)
        
        // Pages hold 10 items; an empty result adds the empty view only once, and a result of 7
        // items also ends paging.
        if (data.isNullOrEmpty()) {
            if (adapter.emptyView == null) {
                adapter.setEmptyView(R.layout.empty)
            }
            adapter.loadMoreEnd()
        } else {
            if (data.size < 10) {
                adapter.loadMoreEnd()
            }
        }
    }


    override fun getDataFail() {

    }

    override fun getNextFail() {
        // The adapter is marked as failed only while a load-more is in progress, which lets the
        // user retry.
        if (adapter.isLoading) {
            adapter.loadMoreFail()
        }
    }

    override fun getNextScs(data: List<RspSearchShop>?) {
        if (data == null || data.isNullOrEmpty()) {
            adapter.loadMoreEnd()
        } else {
            adapter.addData(data)
            // Exactly 10 items keeps paging open, so a last page of exactly 10 leads to one more
            // request; that request comes back empty and ends paging in the branch above.
            if (data.size < 10) {
                adapter.loadMoreEnd()
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    // The presenter parses the filter data first, and the dialog then receives it and is shown.
    override fun parseFilterScs(list: MutableList<MultiItemEntity>) {
        getFilterDialog().setDate(list).show()
    }

    override fun onInVisible() {

    }

    override fun onDestroyView() {
        getFilterDialog().onDestroy()
        // Removes the same lazily created listener that onGetData registered, so location
        // callbacks stop after the view is gone.
        LocationHelper.getInstance().removeListener(getLocationListener3())
        super.onDestroyView()
    }

    private val sortClickListener = View.OnClickListener {
        // Rapid repeated clicks are ignored.
        if (!FastClickUtils.getInstance().isRapidClick) {
            if (!sortHelper.handleSortClick(it)) {
                when (it.id) {
                    R.id.tv_sort_filter -> {//筛选
                        // When the filter info has changed, the dialog is refilled through
                        // parseFilterScs before it is shown; otherwise the existing dialog opens
                        // as it is.
                        if (presenter.filterInfoChanged()) {
                            presenter.parseFilterInfo()
                        } else {
                            getFilterDialog().show()
                        }
                    }
                    else -> onSortClick(it.id)
                }
            }
        }
    }


    // The dialog is built on first use. When it finishes, it reruns the last selected sort, or the
    // complex sort if none is selected, so the new filter is applied with the current order.
    private val filterLazy: Lazy<ShopFilterDialog> = lazy {
        val dialog = ShopFilterDialog(mBaseActivity, mBaseActivity)
        dialog.onFinish = {

            val lastSort = sortHelper.getLastSelectedSort()
            onSortClick(lastSort?.id ?: tv_sort_complex?.id ?: R.id.tv_sort_complex)
        }
        dialog
    }
    private fun getFilterDialog(): ShopFilterDialog {
        return filterLazy.value
    }

    // A single listener instance is created lazily, so registration and removal use the same
    // object.
    private val locationLazy: Lazy<MyLocationListener> = lazy {
        MyLocationListener(this)
    }
    private fun getLocationListener3(): MyLocationListener {
        return locationLazy.value
    }

}

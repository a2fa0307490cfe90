/*
 * Shows product search results in a two-column grid and drives searches through
 * ProductResultPresenter, which calls back into the IProductResult.View methods here with first
 * pages, next pages, recommendations, correction tags and filter data. Loading is lazy: onGetData
 * asks for a location, and only onLocationChanged stores position and city on the presenter and
 * starts the first search. Sort buttons and the filter dialog share one search parameter object,
 * filter.searchParam, so filter choices stay in effect across sort changes and the chosen sort is
 * re-applied when the filter finishes.
 */
package com.zalletia.hobay.function.home.search.result.product

import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.GridLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.function.application.hobayTogether.communication.product.SortStateHelperKT
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.result.ISearchResultAct
import com.zalletia.hobay.function.home.search.result.product.dailog.ProductFilterDialog
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.LocationHelper
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.WeakLocationListener
import kotlinx.android.synthetic.main.frag_search_product_result.*

class ProductResultFrag : BaseLazyFragment(), IProductResult.View, AMapLocationListener {

    // Assigned in bindRxPresenter; every other member that touches it relies on that having run
    // first.
    private lateinit var presenter: ProductResultPresenter

    // Created in configViews. It tracks which sort button is selected and the price direction read
    // by onSortClick.
    private lateinit var sortHelper: SortStateHelperKT

    private val sortClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            // Rapid repeat taps are dropped so one tap cannot start overlapping searches.
            if (FastClickUtils.getInstance().isRapidClick){
                return
            }
            // A true result from handleSortClick ends the handling here, and no search is started.
            if (sortHelper.handleSortClick(v)) return
            when (v.id) {
                R.id.fl_sort_filter -> {
                    // When the presenter reports changed filter info it reloads it. parseFilterScs
                    // is the path that fills and shows the dialog with new data; otherwise the
                    // existing dialog is shown as is.
                    if (presenter.filterInfoChanged()) {
                        presenter.parseFilterInfo()
                    } else {
                        filter.show()
                    }
                }
                else -> {
                    onSortClick(v.id)
                }
            }
        }
    }

    // Every branch mutates the same filter.searchParam and searches with it, so filter settings
    // are sent together with the sort. An id that matches no branch does nothing.
    private fun onSortClick(@IdRes id: Int) {
        when (id) {
            R.id.tv_sort_new -> {
                presenter.search(filter.searchParam.apply { setCreateSort("desc") })
            }
            R.id.tv_sort_hot -> {
                presenter.search(filter.searchParam.apply { setPopularitySort("desc") })
            }
            R.id.tv_sort_price -> {
                // Only STATE_UP gives "asc"; any other price state, including the first tap, gives
                // "desc".
                val sort = if (sortHelper.currentPriceState == SortStateHelperKT.STATE_UP) {
                    "asc"
                } else {
                    "desc"
                }
                presenter.search(filter.searchParam.apply { setPriceSort(sort) })
            }
            R.id.tv_sort_complex -> {
                presenter.search(filter.searchParam.apply { sortDefault() })
            }
        }
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        val keyWord = arguments?.getString("args_key_word")
        val cashUse = arguments?.getBoolean("search_cash", false) ?: false
        // With no keyword a toast is shown and the activity is closed, but the presenter is still
        // built with an empty keyword so the base class gets a presenter.
        if (TextUtils.isEmpty(keyWord) || keyWord == null) {
            ToastUtils.showToast("获取搜索关键字出错, 请重试")
            finishActivity()
        }
        presenter = ProductResultPresenter(keyWord ?: "", cashUse)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        // The three plain sorts are grouped apart from the price sort, which keeps its own up or
        // down state.
        sortHelper = SortStateHelperKT(
                listOf<View>(tv_sort_complex, tv_sort_new, tv_sort_hot),
                tv_sort_price
        )
        val arr = arrayOf<View>(
                tv_sort_complex,
                tv_sort_new,
                tv_sort_hot,
                tv_sort_price,
                fl_sort_filter
        )
        arr.forEach {
            it.setOnClickListener(sortClickListener)
        }
        initRecycler()
    }

    //======================================= Recycler =========================================

    private lateinit var adapter: ProductResultAdapter

    private fun initRecycler() {
        adapter = ProductResultAdapter(null)

        // product items take one of the two columns, every other row spans both
        adapter.setSpanSizeLookup { _, i ->
            if(i in 0..adapter.data.lastIndex){
                val type = adapter.data[i].itemType
                if(type==1){
                    1
                }else{
                    2
                }
            }else{
                1
            }
        }
        adapter.onLoadMore = { presenter.searchNext() }
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
                // Only type 1 items that are RspSearchedProduct open a detail page; other rows
                // ignore taps.
                val item = (adapter as? ProductResultAdapter)?.getItem(i) as MultiItemEntity?
                if (item == null) return
                if (item.itemType == 1 && item is RspSearchedProduct) {
                    ProductDetailAct.start(mBaseActivity, item.id)
                }
            }
        }

        recycler.addItemDecoration(ProductGridItemDecoration())
        recycler.layoutManager =GridLayoutManager(mBaseActivity,2)
        recycler.adapter = adapter
    }
    //==========================================================================================================

    //======================================= lazy loading =========================================
    override fun getDateScs(date: MutableList<MultiItemEntity>?) {
        // The scroll to the top is posted so it runs after the new list is set, and the safe call
        // skips it if the view is gone by then.
        recycler.post {
             recycler?.scrollToPosition(0)
        }
        adapter.setListDate(date)
    }

    override fun getDateFail() {
    }

    override fun onGetData() {
        // Nothing loads unless the presenter says data is needed. The search itself starts in
        // onLocationChanged.
        if (presenter.shouldGetDate()) {
            showProgress("正在加载")
            LocationHelper.getInstance().requestLocation(WeakLocationListener(this), mBaseActivity)
        }
    }

    override fun onLocationChanged(location: AMapLocation?) {
        // City precedence is the saved "last_gps_city", then the located city, then the profile
        // city, then "". A null location leaves the coordinates null.
        var city = SpHelper2.getInstance().getString("last_gps_city", null)
        if (TextUtils.isEmpty(city)) city = location?.city
        if (TextUtils.isEmpty(city)) city = UserInfoUtils.getInstance().city ?: ""
        presenter.lat=(location?.latitude)
        presenter.lon=(location?.longitude)
        presenter.city=(city)
        presenter.search()
    }

    override fun onInVisible() {
    }

    override fun onDestroyView() {
        filter.onDestroy()
        super.onDestroyView()
    }

    private val header by lazy {
        // Built once on first use. A tag tap resets the search info, makes the tag the new keyword
        // and searches again.
        ProductSearchTagHolder(recycler).apply {
            setOnTagClick {
                (activity as? ISearchResultAct)?.onErrorRightClick(it)
                presenter.resetSearchInfo = true
                presenter.keyword = it
                presenter.search()
            }
        }
    }
    override fun getNextScs(date: MutableList<MultiItemEntity>?) {
        adapter.addListDate(date)
    }



    override fun getNextFail() {
        // loadFail is called only while the adapter is in its load state.
        if (adapter.isLoad())
            adapter.loadFail()
    }

    override fun getRecommendScs(date: MutableList<MultiItemEntity>?) {
        adapter.setRecommend(date)
    }

    override fun getRecommendFail() {
    }

    override fun getErrorRightScs(tags: MutableList<String>?) {
        // Null or empty tags remove the header. Otherwise the header is added only when none
        // exists, so repeated results rebind tags without stacking headers.
        if (tags.isNullOrEmpty()) {
            adapter.removeAllHeaderView()
        } else {
            if (header.itemView.parent == null) {
                adapter.addHeaderView(header.itemView)
            }
            header.bindTags(tags)
        }
    }

    private val filter by lazy {
        ProductFilterDialog(mBaseActivity, mBaseActivity).apply {
            // When the filter closes, the last selected sort runs again with the updated
            // parameters. With no sort chosen it uses tv_sort_complex.
            this.onFinish = {
                var id = sortHelper.lastSelectedSort?.id
                if (id == null) {
                    id = tv_sort_complex.id
                }
                onSortClick(id!!)
            }
        }
    }

    override fun parseFilterScs(list: MutableList<MultiItemEntity>) {
        filter.setData(list).show()
    }

    override fun getLayoutResId(): Int = R.layout.frag_search_product_result

}

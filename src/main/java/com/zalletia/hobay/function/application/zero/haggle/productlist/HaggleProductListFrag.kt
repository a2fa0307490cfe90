/*
 * Shows haggle products in a two-column grid with pull-to-refresh and paged loading of 10 items
 * per page. The fragment asks the presenter for data, and the presenter reports back through
 * getDataScs, getDataFail and receiveScs. Tapping a row opens the product detail. Tapping its
 * receive button either asks the presenter to receive the product or, once the product has a
 * secretId, opens the zero detail screen directly. The login state captured in initData is checked
 * again in onResume, so logging in elsewhere reloads the list once.
 */
package com.zalletia.hobay.function.application.zero.haggle.productlist

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.response.zero.RspHanggleListProduct
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.function.home.search.result.product.ProductGridItemDecoration
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.UserInfoUtils
import kotlinx.android.synthetic.main.frag_refresh_recycler.*

class HaggleProductListFrag : BaseFragment(), IHaggleProductList.View {
    private var isLogin :Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.frag_refresh_recycler
    }

    // The presenter is created lazily and attaches this fragment as its view on first access,
    // which happens from configViews or initData.
    private val presenter:HaggleProductListPresenter by lazy{
        HaggleProductListPresenter().apply { this.attachView(this@HaggleProductListFrag) }
    }

    override fun bindRxPresenter(): HaggleProductListPresenter {
        return presenter
    }

    override fun configViews() {
        // Passing refresh = true makes the presenter's final request flag false, so a
        // pull-to-refresh request differs from the first load.
        refresh_layout.setOnRefreshListener { presenter.getData(refresh = true) }
        val color_bg = ContextCompat.getColor(mBaseActivity,R.color.f6f6f6)
        refresh_layout.setBackgroundColor(color_bg)
        initRecycler()
    }

    private fun initRecycler() {
        rv_select_goods_setting.layoutManager = GridLayoutManager(mBaseActivity,2)
        rv_select_goods_setting.addItemDecoration(ProductGridItemDecoration())
        val adapter = HaggleProductListAdapter()
        adapter.setOnLoadMoreListener({
            // The next page number comes from the item count, based on 10 items per page: 20
            // loaded items give 20 / 10 + 1 = 3.
            val page = adapter.getItemCount() / 10 + 1
            presenter.getData(page)
        },rv_select_goods_setting)
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                val mrpClickGuard = FastClickUtils.getInstance()
                if (mrpClickGuard.isRapidClick()) {
                    return
                }
                // Only tv_get is registered as a child click target, so other child views are
                // ignored here.
                if (view.getId() !== R.id.tv_get) {
                    return
                }
                if (!isAvailable) {
                    return
                }
                val customerListAdapter = baseQuickAdapter as? HaggleProductListAdapter
                val item = customerListAdapter?.getItem(pos) ?: return
                    // An empty secretId means the product has not been received yet.
                    // presenter.receive writes the returned secretId onto this same item, so later
                    // taps go straight to the detail screen.
                    if(TextUtils.isEmpty(item.secretId)){
                        presenter.receive(item)
                    }else{
                    ZeroDetailAct.Factory.start(mBaseActivity,item.secretId)
                }

            }
        }

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
                val mrpClickGuard = FastClickUtils.getInstance()
                if (mrpClickGuard.isRapidClick()) {
                    return
                }
                val adapter = baseQuickAdapter as? HaggleProductListAdapter
                val product = adapter?.getItem(pos)
                if(product !=null)
                HaggleProductDetailFrag.start(product.id ,mBaseActivity)
            }
        })
        rv_select_goods_setting.adapter = adapter
    }

    override fun initData() {
        // Stores the login state so onResume can tell when the user has logged in since the
        // fragment loaded.
        isLogin = UserInfoUtils.getInstance().isLoggedIn()
        presenter.getData()
    }


    override fun onResume() {
        super.onResume()
        // Only a change from logged out to logged in reloads the list. Because isLogin then stays
        // true, later resumes never reload again.
        if(!isLogin){
            if(UserInfoUtils.getInstance().isLoggedIn()){
                isLogin = true
                presenter.getData()
            }
        }
        Logger.d("HaggleProductListFrag : onResume")
    }

    override fun getDataScs(page: Int, data: MutableList<RspHanggleListProduct>?) {
        // Stops the pull-to-refresh spinner for every response, whether it came from a refresh or
        // not.
        if (refresh_layout.isRefreshing) {
            refresh_layout.setRefreshing(false)
        }
        val adapter = rv_select_goods_setting.adapter as? HaggleProductListAdapter
        if(adapter != null){
            // Page 1 replaces the whole list, and later pages are appended to it.
            if(page == 1){
                adapter.setNewData(data)
                if(data == null || data.isEmpty()){
                    // The empty view is inflated once and then reused on later empty first pages.
                    if (adapter.emptyView == null) {
                        val emptyView = LayoutInflater.from(mBaseActivity).inflate(R.layout.empty, rv_select_goods_setting, false)
                        val tv_desc = emptyView.findViewById<TextView>(R.id.tv_empty_desc)
                        tv_desc.text = "暂无任何商品"
                        adapter.setEmptyView(emptyView)
                    }
                    return
                }else if(data.size<10){
                    adapter.loadMoreEnd()
                }
            }else{
                //下一页
                if(data == null || data.isEmpty()){
                    adapter.loadMoreEnd()
                }else{
                    adapter.addData(data)
                    // A short page such as 4 items ends paging. A full page of 10 re-enables
                    // load-more for the next page.
                    if(data.size<10){
                        adapter.loadMoreEnd()
                    }else{
                        adapter.loadMoreComplete()
                    }
                }
            }
        }



    }

    override fun getDataFail(page: Int) {
        if (refresh_layout.isRefreshing()) {
            refresh_layout.setRefreshing(false)
        }
        val adapter = rv_select_goods_setting.adapter as? HaggleProductListAdapter
        // loadMoreFail is called only while a load-more is in progress, so a failed first load or
        // refresh just stops the spinner.
        if(adapter != null && adapter.isLoading)
        adapter.loadMoreFail()
    }

    override fun receiveScs(it: RspHaggleReceiveProduct) {
        // Opens the zero detail screen using the secretId returned by the receive request.
        ZeroDetailAct.Factory.start(mBaseActivity,it.secretId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

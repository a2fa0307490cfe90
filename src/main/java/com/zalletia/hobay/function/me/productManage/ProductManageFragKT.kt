/*
 * Shows a seller's products in three tabbed lists (SELL, WAREHOUSE, CHECK), each with its own
 * ProductManageAdapterKT inside a RecyclerView page of a ViewPager. All loading goes through
 * ProductManagePresenter.loadList(page, tab), and its results come back to loadSuccess or
 * loadError keyed by tab index. For that reason the companion indices, the adapters list and the
 * titles array must stay in the same order. Tab switches, load-more, onStart and item-action
 * callbacks all request pages, and action callbacks reload only the page holding the changed item,
 * assuming ten items per page. A slide-out side panel opens a Flutter swap screen when the swap
 * feature is enabled.
 */
package com.zalletia.hobay.function.me.productManage

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.function.me.productManage.a.ProductManageSearchFragment
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_product_manage.*

class ProductManageFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, ProductManageContract.View {
    // The constants serve as tab indices, positions in adapters and titles, and list types passed
    // to the presenter, so their values must match the order the adapters are added in initData.
    companion object {
        @JvmStatic
        val SELL = 0
        @JvmStatic
        val WAREHOUSE = 1
        @JvmStatic
        val CHECK = 2
        @JvmStatic
        fun start(act: Context) {
            CommonActivity.start(act, App.getInstance().getString(R.string.product_manage), ProductManageFragKT::class.java)
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_product_manage
    // Starts true so the first onStart loads the current tab, and is set true again by the publish
    // button so returning from publishing reloads the list.
    private var isRefresh = true
    // The presenter is attached to this view before the base class uses it, so its callbacks below
    // can reach the fragment.
    override fun bindRxPresenter(): RxPresenter<*> = presenter.apply {
        attachView(this@ProductManageFragKT)
    }

    internal val presenter = ProductManagePresenter()
    private val adapters = ArrayList<ProductManageAdapterKT>()
    private val titles = arrayOf("出售中", "仓库中", "待审核")
    override fun configViews() {
    }

    override fun initData() {
        adapters.add(ProductManageAdapterKT(SELL))
        adapters.add(ProductManageAdapterKT(WAREHOUSE))
        adapters.add(ProductManageAdapterKT(CHECK))
        swapSetting()
        // With three pages, a limit of two keeps every page and its adapter alive, so results for
        // any tab always find a live list.
        vp.offscreenPageLimit = 2
        vp.adapter = pagerAdapter
        tab.setupWithViewPager(vp)
        btn_publish.setOnClickListener {
            openFragment(getString(R.string.publish_product), PublishProductListFragment::class.java)
            isRefresh = true
        }
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Selecting a tab always reloads that tab from page 1.
            override fun onPageSelected(i: Int) {
                presenter.loadList(1, i)
            }
        })
    }

    // Tracks the side panel's state: true means the panel is showing at its normal position.
    private var open = true
    internal var deleteType = -1

    private fun swapSetting() {
        tv_swap.setOnClickListener {
            jumpSwap()
        }
        iv_switch.setOnClickListener {
            // When open, the panel slides from 0 to 80dp (hiding it sideways), and when closed it
            // slides back from 80dp to 0. The icon is set for the new state before the flag flips.
            val a = getDp(80f)
            val from = if (open) 0f else a
            val to = if (!open) 0f else a
            ObjectAnimator.ofFloat(ll_swap, "translationX", from, to).start()
            iv_switch.setImageResource(if (open) R.drawable.ic_product_manage_open else R.drawable.ic_product_manage_close)
            open = !open
        }
        // Hides the whole panel when the swap feature is off, and jumpSwap checks the same flag.
        setGone(!Environmental.getBean2().isSwap, ll_swap)

    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared after this check, so later onStart calls skip reloading until the
        // publish button sets it again.
        if (isRefresh) presenter.loadList(1, vp.currentItem)
        isRefresh = false
    }

    // Runs click only when the dialog's right button is pressed. simple picks the shorter warning
    // text.
    internal fun showWarningDialog(click: () -> Unit, simple: Boolean = false) {
        SelectDialog(mBaseActivity)
                .setTitleText(
                        if (simple) "该操作将导致该商品相关的所有报价信息都失效。是否继续？"
                        else "该操作将导致该商品相关的所有报价信息都失效；报价人数会清0，同时商品会被移出待换区。是否继续？")
                .setRightText("继续")
                .setRightListener(View.OnClickListener { click.invoke() })
                .show()
    }

    override fun loadSuccess(info: RspSearchInfo<ProductInfoResponse>?, page: Int, type: Int) {
        // A toast shows only when the first page comes back empty (null). A null later page just
        // passes to the formatter.
        if (info == null && page <= 1) {
            ToastUtils.showToast("您还未上架任何商品！")
        }
        // Puts the total count in the tab label, for example a title followed by "(12)", or "(0)"
        // when info is null.
        tab.getTabAt(type)?.text = String.format("%s(%d)", titles[type], info?.totalCount ?: 0)
        ProductTitleFormatter.loadMoreSuccess(info,page, adapters[type])
    }

    override fun loadError(position: Int) {
        adapters[position].loadMoreFail()
    }

    override fun deleteProductSuccess(position: Int) {
        // Reloads the page holding the deleted item in the list chosen by deleteType.
        presenter.loadList(getPage(position), deleteType)
        ToastUtils.showToast(R.string.delete_success)
    }

    override fun cancelSuccess(position: Int) {
        presenter.loadList(getPage(position), CHECK)
        ToastUtils.showToast("撤销成功")
    }

    override fun sellProductSuccess(position: Int) {
        presenter.loadList(getPage(position), WAREHOUSE)
        // Reads the status from the item still in the warehouse adapter at position, because the
        // reload above has only been requested and not yet applied.
        if (adapters[WAREHOUSE].getItem(position)?.status == 2)
            ToastUtils.showToast("上架成功")
        else
            ToastUtils.showToast("已提交审核，审核通过后就会立即上架哦！")
    }

    override fun stopSellProductSuccess(position: Int) {
        presenter.loadList(getPage(position), SELL)
        ToastUtils.showToast("下架成功")

    }

    // Gives the 1-based page for a 0-based item position at ten items per page. For example,
    // position 23 gives 23 / 10 = 2, plus 1, which is page 3.
    private fun getPage(position: Int): Int {
        val i = position / 10
        return i + 1
    }

    override fun onMenuRightClick(view: View?) {
        val currentPosition = vp.currentItem
        // Opens search scoped to the visible tab, passing its index and title.
        ProductManageSearchFragment.start(mBaseActivity, vp.currentItem, titles[currentPosition])
    }

    override fun getMenuRightTitle(): String = ""
    override fun getMenuRightIcon(): Int = R.drawable.ic_search_black

    private fun jumpSwap() {
        if (!Environmental.getBean2().isSwap) {
            return
        }
        FlutterBoostActKT.start(mBaseActivity, FlutterConstant.SWAP, hashMapOf("index" to "2"))

    }

    // Each read builds a new adapter object, and initData reads it once.
    private val pagerAdapter
        get() = object : PagerAdapter() {
            override fun getPageTitle(position: Int): CharSequence {
                return getTitleAt(position)
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val context = container.context
                val recyclerView = RecyclerView(context)
                recyclerView.layoutManager = LinearLayoutManager(context)
                val productAdapter = adapters[position]
                recyclerView.adapter = productAdapter
                initAdapter(recyclerView, productAdapter, position)
                container.addView(recyclerView)
                // The RecyclerView itself is the page key, so isViewFromObject compares by
                // identity and destroyItem removes it directly.
                return recyclerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return titles.size
            }

            fun getTitleAt(position: Int): String = titles[position]
        }

    private fun initAdapter(recyclerView: RecyclerView, productAdapter: ProductManageAdapterKT, position: Int) {
        productAdapter.setEmptyView(R.layout.empty, recyclerView)
        productAdapter.setLoadMoreView(GoodListLoadMoreView())
        productAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page is derived from the items already shown at ten per page. For example,
            // an itemCount of 20 requests page 3.
            presenter.loadList(productAdapter.itemCount / 10 + 1, position)
        }, recyclerView)
        // Inside this lambda, position is the item index and hides the tab-index parameter.
        productAdapter.setOnItemClickListener { adapter, view, position ->
            val vo = productAdapter.data[position];
            ProductDetailAct.start(mBaseActivity, vo.id);
        }
        // The handler gets the tab index so item actions report back to the matching success
        // callback.
        productAdapter.setCallback(ProductManageCallbackHandler(this, position))
    }
}

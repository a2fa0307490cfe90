/*
 * Shows one storage id's products as a paged, two-column list with sort tabs, an upload popup and
 * links to the cart and search. initData reads the arguments that start packs, configures the
 * presenter and wires every listener. loadData, changeSortType and the load-more listener all call
 * presenter.query with the shared sortType. The presenter then calls back querySuccess or
 * queryError, which fill the adapter. sortType has to change before each reload, because both the
 * tab highlighting and the query read it.
 */
package com.zalletia.hobay.function.supermarket.info.product

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.search.RspSearchedProduct
import com.zalletia.hobay.dialog.pop.SelectPopupWindow
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.function.me.order2.LazyLoadFragment
import com.zalletia.hobay.function.shoppingcart.adapter.ShoppingCartFrag
import com.zalletia.hobay.function.supermarket.selectproduct.SelectProductFragKT
import com.zalletia.hobay.function.supermarket.search.SearchFragKT
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_market_info_product.*

class ProductListFragment : LazyLoadFragment(), MarketInfoProductContract.IView {

    //加载类型，默认为综合检索
    private var sortType = 1

    // Hands the base class the same presenter instance that this fragment calls directly, so
    // queries and callbacks go through one object.
    override fun createPresenter() = presenter

    private val presenter = MarketInfoProductPresenter(this)

    //弹窗
    private val popDelegate: SelectPopupWindow by lazy {
        // Inflated with no parent because the popup window owns the view. Being lazy, it is built
        // on first use in initData and then sized 100dp by 110dp.
        val contentView = LayoutInflater.from(mBaseActivity).inflate(R.layout.pop_select, null)
        SelectPopupWindow(contentView, getDp(100), getDp(110))
    }

    private val adapter = createAdapter()

    override fun getLayoutResId() = R.layout.frag_market_info_product

    // Only a non-empty infoType shows the title row and starts a first query here; otherwise
    // nothing loads until a sort tab or load-more fires.
    override fun initData() {
        val type = arguments?.getString("infoType")
        // With no arguments this is null, and the null is passed on to the presenter and the
        // launch calls below.
        val id = arguments?.getLong("infoId")
        presenter.set(id, type)
        presenter.isOver(arguments?.getBoolean("activityType", false) ?: false)
        if (!TextUtils.isEmpty(type)) {
            ll_title.visibility = View.VISIBLE
            tv_t.text = type
            setGone(true, iv_search)
            // In over mode firstShow switches to sort 2, and that switch already reloads, so
            // loadData is only called in the other branch.
            if (presenter.getOver()) {
                firstShow(true)
            } else {
                loadData()
            }
        }
        popDelegate.contentView.apply {
            findViewById<TextView>(R.id.tv_first).setOnClickListener {
                // Both popup options close the popup after launching, so it never stays over the
                // next screen.
                SelectProductFragKT.uploadProduct(mBaseActivity, -1, id)
                popDelegate.dismiss()
            }
            findViewById<TextView>(R.id.tv_second).setOnClickListener {
                PublishProductListFragment.launch(mBaseActivity)
                popDelegate.dismiss()
            }
        }
        tv_upload.setOnClickListener {
            popDelegate.showUp2(tv_upload)
        }
        back.setOnClickListener { finishActivity() }
        tv_t.setOnClickListener { finishActivity() }
        iv_shop_cart2.setOnClickListener {
            ShoppingCartFrag.start(mBaseActivity)
        }
        iv_search.setOnClickListener {
            SearchFragKT.productSearch(mBaseActivity, id, presenter.getOver())
        }
        tv_sort_complex.setOnClickListener { changeSortType(1) }
        tv_sort_new.setOnClickListener { changeSortType(2) }
        tv_sort_volume.setOnClickListener { changeSortType(3) }
        // The price tab toggles: from any other sort the first tap gives 4 (ascending icon), then
        // taps alternate 5, 4, 5.
        tv_sort_price.setOnClickListener {
            changeSortType(if (sortType == 4) 5 else 4)
        }

        rv.addItemDecoration(ItemOffsetDecoration())
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(
            {
                // The next page number comes from the current count with integer division,
                // assuming pages of 10: 20 items give page 3, and 25 items also give 3.
                presenter.query(sortType, adapter.itemCount / 10 + 1)
            },
            rv
        )
        rv.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                ProductDetailAct.start(
                    mBaseActivity,
                    it.id
                )
            }
        }

    }

    //切换排序
    private fun changeSortType(newSortType: Int) {
        // Re-selecting the active sort does nothing and does not reload. Price ascending and
        // descending are different values, so toggling them does reload.
        if (this.sortType == newSortType) {
            return
        }
        // The old tab is reset before the new one is highlighted. Price covers both 4 and 5 and
        // also goes back to the neutral arrow icon.
        when (sortType) {
            1 -> setSortTextStyle(tv_sort_complex, false)
            2 -> setSortTextStyle(tv_sort_new, false)
            3 -> setSortTextStyle(tv_sort_volume, false)
            4,5 -> {
                setSortTextStyle(tv_sort_price, false)
                tv_sort_price
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_default, 0)
            }
        }
        when (newSortType) {
            1 -> setSortTextStyle(tv_sort_complex, true)
            2 -> setSortTextStyle(tv_sort_new, true)
            3 -> setSortTextStyle(tv_sort_volume, true)
            4 -> {
                setSortTextStyle(tv_sort_price, true)
                tv_sort_price
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_asc, 0)
            }
            5 -> {
                setSortTextStyle(tv_sort_price, true)
                tv_sort_price
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_sort_desc, 0)
            }
        }

        // This must be set before loadData, which reads sortType to build the query.
        sortType = newSortType
        loadData()
    }

    //设置排序样式
    private fun setSortTextStyle(textView: TextView, select: Boolean) {
        if (select) {
            textView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_111111))
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            textView.setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_808080))
            textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    // Public so the host can hide the upload entry.
    fun setUploadShow(show: Boolean) {
        setGone(!show, tv_upload)
    }

    override fun loadData() {
        super.loadData()
        // Always asks for page 1, so any sort change or first load starts the list over.
        presenter.query(sortType, 1)
    }

    override fun querySuccess(data: RspSearchInfo<RspSearchedProduct>?, isLoad: Boolean) {
        // The empty view is only attached once a response arrives, so it never flashes before the
        // first result.
        setEmptyView()
        setSearchResult(data, isLoad, adapter)
    }

    private fun setEmptyView() {
        // Attached only once; later calls keep the existing empty view.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, rv)
        }
    }

    override fun queryError(isLoad: Boolean) {
        // Only a failed load-more marks the footer as failed; a failed first page just shows the
        // empty view.
        if (isLoad) {
            adapter.loadMoreFail()
        }
        setEmptyView()
    }

    private fun createAdapter() = ProductAdapter(R.layout.item_market_info_product)

    // Whatever value is passed, a current sort of 1 is switched to 2, which reloads. Only a true
    // value also hides the complex tab. If another sort is already active, nothing reloads here.
    fun firstShow(over: Boolean) {
        if (over) {
            tv_sort_complex.visibility = View.GONE
        }
        presenter.isOver(over)
        if (sortType == 1) {
            changeSortType(2)
        }
    }

    class ProductAdapter(layoutResId: Int) : RVAdapter<RspSearchedProduct, VH>(layoutResId) {
        /**
         * Skips binding when either the holder or the item is null.
         */
        override fun convert(helper: VH?, item: RspSearchedProduct?) {
            helper?.let { h ->
                item?.let {
                    h.setText(
                        R.id.tv_sale, "销量${PriceFormatUtils.formatAmount(it.sales)}"
                    )
                    h.getView<TextView>(R.id.t_price_int).apply {
                        // The price text is drawn with the icon typeface from TextFormatUtils,
                        // after being formatted in two steps.
                        typeface = TextFormatUtils.getIconTypeface()
                        text = TextFormatUtils.formatYuanFixed(
                            PriceFormatUtils.formatPriceMillionNormal(it.price)
                        )
                    }
                    ImageLoader.loadImage(h.getView<ImageView>(R.id.iv), it.image)
                    ProductTitleFormatter.setProductTitle(h.getView<TextView>(R.id.tv_product_title), it.title, it.mainStorageId, it.productType)
                }
            }
        }
    }

    class ItemOffsetDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val itemPosition: Int = parent.getChildAdapterPosition(view)
            // Even positions get 10dp on the left and 5dp on the right, odd positions the reverse.
            // Two neighbours therefore share a 10dp gap, and the outer edges are also 10dp.
            val left = if (itemPosition % 2 == 0) getDp(10) else getDp(5)
            val right = if (itemPosition % 2 == 0) getDp(5) else getDp(10)
            // Only positions 0 and 1, the first row, get a 10dp top; every item gets a 10dp
            // bottom, so rows stay 10dp apart.
            outRect.set(
                left,
                if (itemPosition == 0 || itemPosition == 1) getDp(10) else 0,
                right,
                getDp(10)
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity, storageId: Long?, search: String?, isOver: Boolean) {
            // Opens nothing when the id is null or the search text is empty, so the fragment
            // always starts with both. The keys below must match the ones initData reads.
            if (storageId == null || search.isNullOrEmpty()) {
                return
            }
            val bundle = Bundle()
            bundle.putLong("infoId", storageId)
            bundle.putString("infoType", search)
            bundle.putBoolean("activityType", isOver)
            FrameActKT.start(
                activity,
                ProductListFragment::class.java,
                bundle
            )
        }
    }

}

/*
 * A search screen over the managed product list. A typed keyword starts a page-1 search through
 * the presenter, and further pages arrive ten items at a time through the adapter's load-more.
 * Each success callback (withdraw, list, delist, delete) reloads the page that holds the affected
 * row. Row actions are built in helper classes that reach the `presenter` through
 * `SearchCallback(this)`. `initData` must run before any presenter callback, because the adapter
 * is only set there.
 */
package com.zalletia.hobay.function.me.productManage.a

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.ProductInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.productManage.ProductManageAdapterKT
import com.zalletia.hobay.function.me.productManage.ProductManageContract
import com.zalletia.hobay.function.me.productManage.ProductManagePresenter
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_search_product_manage.*

class ProductManageSearchFragment : BaseFragment(), CommonActivity.OnMenuRightClickListener, ProductManageContract.View {

    // Attaches this fragment as the view before handing the presenter over, so the contract
    // callbacks below reach it.
    public override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    // Internal so the helper classes in this package can call it through
    // `callback.fragment.presenter`.
    internal val presenter = ProductManagePresenter()

    // Set in `initData`; a presenter callback arriving before that would throw on access.
    private lateinit var adapter: ProductManageAdapterKT

    override fun getLayoutResId() = R.layout.frag_search_product_manage

    override fun initData() {
        adapter = ProductManageAdapterKT(getInfoId())
        rv.adapter = adapter
        initAdapter(rv, adapter, getInfoId())
        tv_search.setOnClickListener { performSearch() }
        // Search on the keyboard's search/enter key press
        et_search.setOnEditorActionListener { _, actionId, event ->
            if (((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_UNSPECIFIED))
                    && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
                // The editor action counts as handled only when a search was actually sent.
                performSearch()
            } else {
                false
            }
        }
    }

    override fun configViews() {

    }

    // Trims the input first, so whitespace-only text counts as empty: that case shows a toast and
    // returns false, and only an issued request returns true.
    private fun performSearch(): Boolean {
        val keyword = et_search.text.toString().trim()

        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入搜索内容")
            return false
        } else {
            KeyboardUtils.hideKeyboard(mBaseActivity)
            // A new keyword always starts from page 1.
            presenter.loadProducts(1, getInfoId(), keyword)

            return true
        }
    }


    private fun initAdapter(recyclerView: RecyclerView, adapter: ProductManageAdapterKT, infoId: Int) {
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // The next page comes from the loaded count: with 20 items, 20 / 10 + 1 = 3.
            presenter.loadList(adapter.itemCount / 10 + 1, infoId)
        }, recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as ProductInfoResponse
            ProductDetailAct.start(mBaseActivity, item.id)
        }
        // Gives the row actions a path back to this fragment and its presenter.
        adapter.setCallback(SearchCallback(this))
    }


    // `simpleWarning` picks the shorter message; the confirm button runs `click` through
    // `ConfirmClickListener`.
    internal fun showWarningDialog(click: () -> Unit, simpleWarning: Boolean = false) {
        SelectDialog(mBaseActivity)
                .setTitleText(if (simpleWarning) "该操作将导致该商品相关的所有报价信息都失效。是否继续？" else "该操作将导致该商品相关的所有报价信息都失效；报价人数会清0，同时商品会被移出待换区。是否继续？")
                .setRightText("继续")
                .setRightListener(ConfirmClickListener(click))
                .show()
    }

    // Falls back to 0 when there are no arguments or no "infoId" key.
    private fun getInfoId() = arguments?.getInt("infoId") ?: 0


    override fun cancelSuccess(position: Int) {
        presenter.loadList(getPage(position), getInfoId())
        ToastUtils.showToast("撤销成功")
    }

    override fun sellProductSuccess(position: Int) {
        presenter.loadList(getPage(position), getInfoId())
        val item = adapter.getItem(position)
        // Status 2 shows the listed toast; any other status, or a missing item, shows the
        // submitted-for-review message.
        if (item?.status != 2) {
            ToastUtils.showToast("已提交审核，审核通过后就会立即上架哦！")
        } else {
            ToastUtils.showToast("上架成功")
        }
    }

    override fun deleteProductSuccess(position: Int) {
        presenter.loadList(getPage(position), getInfoId())
        ToastUtils.showToast(R.string.delete_success)
    }

    override fun loadSuccess(resp: RspSearchInfo<ProductInfoResponse>?, page: Int, type: Int) {
        // A null first page gets a "nothing listed yet" toast, and is still passed to the
        // formatter.
        if (resp == null && page <= 1) {
            ToastUtils.showToast("您还未上架任何商品！")
        }
        ProductTitleFormatter.loadMoreSuccess(resp, page, adapter)
        // The empty view is attached only after the first load, so it cannot show before any
        // result arrives.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, rv)
        }

    }

    override fun stopSellProductSuccess(position: Int) {
        presenter.loadList(getPage(position), getInfoId())
        ToastUtils.showToast("下架成功")
    }

    override fun loadError(type: Int) {
        // `type` is ignored; this marks the load-more footer as failed.
        adapter.loadMoreFail()
    }

    // Page (10 items each) that holds the given position
    private fun getPage(position: Int): Int {
        // Position 25 gives 25 / 10 + 1 = 3, and position 9 gives page 1.
        return position / 10 + 1
    }

    companion object {
        @JvmStatic
        fun start(context: Context, infoId: Int, typeName: String) {
            val b = Bundle()
            // `getInfoId` reads this value back; `typeName` only goes into the screen title.
            b.putInt("infoId", infoId)
            CommonActivity.start(context, "商品搜索（$typeName）", ProductManageSearchFragment::class.java, b)
        }
    }
}

/*
 * Lets the user pick products from a paged, searchable list, up to an optional maximum, and hands
 * the picks back to the caller or submits them. The companion launchers set the arguments, and
 * readArguments must run before the other setup steps because the type, limit, storage id and
 * earlier picks drive them. selectData is shared state: the list's item clicks add and remove
 * entries, the bottom sheet shows and deletes them, and updateViews mirrors its size. Presenter
 * callbacks feed each loaded page through mergeSelected before it is shown.
 */
package com.zalletia.hobay.function.supermarket.selectproduct

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.SelectProductBean
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.home.search.goodlist.GridSpacingItemDecoration
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_market_select_product.*

class SelectProductFragKT : BaseFragment(),
    SelectProductContract.IView {
    private val listAdapter = SelectProductAdapter()
    private val presenter = SelectPresenter(this)
    private val sheetAdapter = SheetAda()

    // Picked products in pick order; the sheet adapter is given this same list, so the sheet and
    // its positions follow it.
    private val selectData = arrayListOf<SelectProductBean>()
    // Maximum number of picks; zero or below, including the -1 default, means no limit is
    // enforced.
    private var selectNum = -1
    private var storageId: Long? = null
    // 1 is a plain load, 2 loads by storage id and lets confirm work with nothing picked, and 3
    // submits through the presenter instead of returning a result.
    private var type = 1
    private var searchText: String? = null

    companion object {
        @JvmStatic
        val SELECT_DATA = "selectData"

        @JvmStatic
        fun uploadProduct(context: Activity, maxNum: Int, storageId: Long?) {
            // With no storage id nothing is launched.
            storageId ?: return
            CommonActivity.start(
                context,
                "选择商品",
                SelectProductFragKT::class.java,
                Bundle().apply {
                    putInt("infoNumber", maxNum)
                    putLong("infoId", storageId)
                    putInt("infoType", 3)
                }
            )
        }
        @JvmStatic
        fun start(
            context: Activity,
            maxNum: Int, //最多能选中的数量
            requestCode: Int,
            list: ArrayList<SelectProductBean>? = null,//已经选中的商品
            storageId: Long? = null //库存id
        ) {
            // Sets type 2 only when a storageId is given; without one readArguments falls back to
            // type 1.
            CommonActivity.startForResult(
                context,
                "选择商品",
                SelectProductFragKT::class.java,
                Bundle().apply {
                    if (!list.isNullOrEmpty()) {
                        putParcelableArrayList("enter_tag", list)
                    }
                    if (storageId != null) {
                        putLong("infoId", storageId)
                        putInt("infoType", 2)
                    }
                    putInt("infoNumber", maxNum)
                },
                requestCode
            )
        }
    }

    override fun bindRxPresenter() = presenter

    override fun getLayoutResId() = R.layout.frag_market_select_product

    override fun configViews() {
        readArguments()
        initSearch()
        initListView()
        initSheetView()
        updateViews()
        rl_bottom.setOnClickListener {
            bottom_sheet.toggle()
        }
        // In submit mode the picks go to the presenter; otherwise RESULT_OK is always returned,
        // with the SELECT_DATA extra only when something is picked.
        btn_confirm.setOnClickListener {
            if (isSubmit()) {
                presenter.submit(selectData, storageId)
            } else {
                val intent = Intent()
                if (!selectData.isEmpty()) {
                    intent.putParcelableArrayListExtra(SELECT_DATA, selectData)
                }
                mActivity.setResult(Activity.RESULT_OK, intent)
                finishActivity()
            }
        }
    }

    override fun initData() {
        loadPage(1)
    }

    private fun loadPage(page: Int) {
        if (type == 2) {
            presenter.loadStorage(searchText, storageId, page)
        } else {
            presenter.load(searchText, page, storageId)
        }
    }

    private fun readArguments() {
        val arg = arguments ?: return
        selectNum = arg.getInt("infoNumber")
        type = arg.getInt("infoType", 1)
        // -1 marks an absent id, so storageId stays null unless the caller supplied one.
        val id = arg.getLong("infoId", -1)
        if (id != -1.toLong()) {
            storageId = id
        }
        val list = arg.getParcelableArrayList<SelectProductBean>("enter_tag")
        if (!list.isNullOrEmpty()) {
            selectData.addAll(list)
        }
        if (isSubmit()) {
            btn_confirm.setText(R.string.submit)
        }
    }

    private fun initSearch() {
        et_search.setOnEditorActionListener { v, act, event ->
            if ((act == EditorInfo.IME_ACTION_SEARCH || act == EditorInfo.IME_ACTION_UNSPECIFIED) && (null == event || event.action == KeyEvent.ACTION_DOWN)) {
                KeyboardUtils.hideKeyboard(mActivity)
                searchText = et_search.text?.toString()?.trim()
                // Ends any running load-more before the list is reloaded from page 1.
                if (listAdapter.isLoading) {
                    listAdapter.loadMoreEnd()
                }
                loadPage(1)
            }
            false
        }
    }

    private fun initListView() {
        rv_list.adapter = listAdapter
        listAdapter.setOnItemClickListener { _, _, position ->
            val item = getListItems().getOrNull(position)
            if (item != null) {
                // Blocks only new picks once the limit is reached; unchecking is always allowed.
                if (!item.checked && selectData.size >= selectNum && selectNum > 0) {
                    ToastUtils.showToast("最多只能选择 $selectNum 个商品")
                    return@setOnItemClickListener
                }
                item.checked = !item.checked
                if (item.checked) {
                    selectData.add(item)
                } else {
                    selectData.remove(item)
                }
                refreshAdapters()
            }
        }
        listAdapter.setLoadMoreView(GoodListLoadMoreView())
        listAdapter.setOnLoadMoreListener({
            // Derives the next page from the rows already shown, at ten per page: 20 rows request
            // page 3.
            val page = getListItems().size / 10 + 1
            loadPage(page)
        }, rv_list)
    }

    private fun initSheetView() {
        rv_sheet.adapter = sheetAdapter
        sheetAdapter.setNewData(selectData)
        sheetAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_delete -> {
                    // The position is looked up in selectData, the list handed to the sheet
                    // adapter.
                    val item = selectData.getOrNull(position)
                    if (item != null) {
                        // The item is checked at this point, so the toggle clears its mark in the
                        // main list too.
                        item.checked = !item.checked
                        selectData.remove(item)
                        refreshAdapters()
                        // Hides the sheet once the last pick is deleted, since the bottom bar is
                        // disabled when the count is zero.
                        if (selectData.isEmpty()) {
                            bottom_sheet.collapse()
                        }
                    }
                }
            }
        }
        rv_sheet.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                0,
                0,
                0,
                0,
                DisplayUtils.dpToPx(8f).toInt()
            )
        )
    }

    private fun getListItems() = listAdapter.data

    // Both adapters show the same bean objects, so both are redrawn after any change to a pick.
    private fun refreshAdapters() {
        sheetAdapter.notifyDataSetChanged()
        listAdapter.notifyDataSetChanged()
        updateViews()
    }

    private fun updateViews() {
        val num = selectData.size
        btn_confirm.isEnabled = num > 0
        // Type 2 keeps confirm enabled even with zero picks.
        if (type == 2) btn_confirm.isEnabled = true
        tv_red_count.text = num.toString()
        // With a limit of 5 and 2 picks the count reads with both numbers; with no limit just "2".
        tv_count.text = if (selectNum <= 0) {
            num.toString()
        } else {
            getString(R.string.how_many_in_what, num, selectNum)
        }
        rl_bottom.isEnabled = num > 0
    }

    private fun isSubmit() = type == 3

    override fun submitSuccess() {
        ToastUtils.showToast("商品已提交")
        finishActivity()
    }

    override fun loadError(isMore: Boolean) {
        if (isMore && listAdapter.isLoading) {
            listAdapter.loadMoreFail()
        }
        showEmptyView()
    }

    override fun loadSuccess(info: RspSearchInfo<SelectProductBean>?, isMore: Boolean) {
        // Plain-load results are dropped while presenter.isSearch reports the current text as a
        // search, so a late response for the other mode does not replace the list.
        if (presenter.isSearch(searchText)) {
            return
        }
        handleLoadResult(info, isMore)
    }

    override fun loadSearchSuccess(info: RspSearchInfo<SelectProductBean>?, isMore: Boolean) {
        // The mirror of loadSuccess: search results count only while the current text is a search.
        if (!presenter.isSearch(searchText)) {
            return
        }
        handleLoadResult(info, isMore)
    }

    private fun handleLoadResult(info: RspSearchInfo<SelectProductBean>?, isMore: Boolean) {
        val list = info?.recordList
        mergeSelected(list)
        setSearchResult(info, isMore, listAdapter)
    }

    // Makes the page and selectData share the same objects for equal items, so checked marks show
    // on reloaded pages.
    private fun mergeSelected(list: MutableList<SelectProductBean>?) {
        // Runs on every load, so an empty page still gets the empty view.
        showEmptyView()
        if (list.isNullOrEmpty() || selectData.isEmpty()) {
            return
        }
        // The picked objects are always copied into the page: with 1 pick or 12 picks and a
        // 10-item page, each picked object replaces its equal in the page.
        val smallList: MutableList<SelectProductBean> = list
        val bigList: List<SelectProductBean> = selectData
        // Put each item of bigList in place of the equal item in smallList
        bigList.forEach {
            // Matching uses equals through indexOf, and only the first equal element is replaced.
            val i = smallList.indexOf(it)
            if (i >= 0) {
                smallList.removeAt(i)
                smallList.add(i, it)
            }
        }
    }

    private fun showEmptyView() {
        // The empty view is built once and reused by later loads.
        if (listAdapter.emptyView != null) {
            return
        }
        val emptyView =
            LayoutInflater.from(mActivity).inflate(R.layout.vs_search_empty, rv_list, false)
        val requstSupply = emptyView.findViewById<Button>(R.id.btn_requst_supply)
        val tv_empty_des = emptyView.findViewById<TextView>(R.id.tv_empty_des)
        tv_empty_des.text = "暂无任何商品!"
        // The publish button is shown only when no storage id is set.
        if (this@SelectProductFragKT.storageId == null) {
            requstSupply.visibility = View.VISIBLE
            requstSupply.setText(R.string.go_publish)
            requstSupply.setOnClickListener { PublishProductListFragment.launch(mActivity) }
        }
        listAdapter.emptyView = emptyView
    }
}

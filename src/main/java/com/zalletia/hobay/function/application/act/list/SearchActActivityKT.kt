/*
 * Search screen for activities. The IME search action sends page 1 with the typed keyword to
 * ActListPresenter, and load-more requests later pages with the same stored keyword. The presenter
 * reports back through querySuccess, which passes results to the base-class search handling, or
 * through queryFail. Tapping a result opens ActInfoFragment with the item's id under "infoId".
 */
package com.zalletia.hobay.function.application.act.list

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.act.ActInfoResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.view.NoEmojiEditText
import kotlinx.android.synthetic.main.act_search_partner.*

class SearchActActivityKT : BaseActivity(),
        ActListContract.View {

    private val mAdapter = ActListAdapterKT()
    // Only a successful search action assigns this, and the load-more listener reads it. A search
    // must therefore run before any further page is requested.
    private lateinit var mSearchKey: String

    private val mActPresenter = ActListPresenter()

    override fun complete() {
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // Attaches this activity as the presenter's view before the presenter is returned to the
        // base class.
        mActPresenter.attachView(this)
        return mActPresenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_search_partner
    }

    override fun configViews() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
            hideSoftInputFromWindow(findViewById<NoEmojiEditText>(R.id.et_search))
        }
        mAdapter.setLoadMoreView(GoodListLoadMoreView())
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // The next page number assumes 10 items per page. With 20 items loaded, 20 / 10 + 1
            // requests page 3.
            mActPresenter.query(mAdapter.data.size / 10 + 1, mSearchKey)
        }, recycler)
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { quickAdapter, view, i ->  //跳转详情
            val bundle = Bundle()
            bundle.putLong("infoId", (mAdapter.getItem(i) as ActInfoResponse?)!!.id!!)
            openFragment(getString(R.string.deal_detail_title), ActInfoFragment::class.java, bundle)
        }

        recycler.adapter = mAdapter
        recycler.addItemDecoration(DIYItemDecoration(0, DisplayUtils.dpToPx(10f).toInt()))

        et_search.hint = "请输入关键词"

        et_search.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {

                EditorInfo.IME_ACTION_SEARCH -> {
                    val searchKey = et_search.text.toString().trim()
                    // A blank or whitespace-only keyword shows a toast, and no request is sent.
                    if (TextUtils.isEmpty(searchKey)) {
                        ToastUtils.showToast("请输入搜索内容")
                        return@setOnEditorActionListener false
                    }
                    KeyboardUtils.hideKeyboard(activity)
                    this.mSearchKey = searchKey
                    mActPresenter.query(1, this.mSearchKey)
                }

                else -> {
                }
            }
            // Every branch returns false, so the editor action is never reported as consumed.
            false
        }
    }

    private fun getEmptyView(): View {

        val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.empty, recycler, false)
        (emptyView.findViewById<View>(R.id.tv_empty_desc) as TextView)
                .text = "没有您想要的活动，请更换关键词搜索"

        return emptyView
    }


    override fun querySuccess(result: RspSearchInfo<ActInfoResponse>, isMore: Boolean) {

        // The empty view is inflated only the first time a result arrives. Later results reuse it.
        mAdapter.emptyView ?: mAdapter.setEmptyView(getEmptyView())
        super.setSearchResult(result, isMore, mAdapter)
    }

    override fun queryFail(isMore: Boolean) {
        // Only load-more failures are shown on the adapter. A failed first-page search changes
        // nothing here.
        if (isMore) {
            mAdapter.loadMoreFail()
        }
    }


    override fun initData() {

    }
}

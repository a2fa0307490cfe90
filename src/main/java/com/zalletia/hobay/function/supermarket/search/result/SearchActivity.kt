/*
 * Market search results: the markets whose name matches the keyword, ten per page with load-more,
 * either among all markets or (isSelf) among the user's own. Tapping a market opens its detail.
 */
package com.zalletia.hobay.function.supermarket.search.result

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeAda
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.commerce_act_market_search_result.*

class SearchActivity : BaseActivity(), SupermarketSearchContract.SupermarketSearchView {

    private val presenter = MarketSearchPresenter(this)
    private val adapter = SupermarketHomeAda(1)

    override fun bindRxPresenter(): MarketSearchPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.commerce_act_market_search_result

    // The adapter is set up fully, with load-more and item clicks, before it is attached to the
    // list.
    override fun configViews() {
        iv_back.setOnClickListener { onBackPressed() }
        rv_result.layoutManager = LinearLayoutManager(this)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // Pages hold ten rows, so the next page is rows / 10 + 1: with 20 rows loaded this asks
        // for page 3.
        adapter.setOnLoadMoreListener({ presenter.query(adapter.data.size / 10 + 1) }, rv_result)
        // Tapping a market row opens that market's detail.
        adapter.itemClick(this)
        rv_result.adapter = adapter
    }

    override fun initData() {
        // A missing keyword becomes an empty string, which is still shown as the title and
        // searched.
        val keyword = intent?.getStringExtra(KEYWORD_KEY) ?: ""
        tv_result_title.text = keyword
        // Keyword and scope are set before the first query, because query reads them from the
        // presenter.
        presenter.setData(keyword, intent?.getBooleanExtra(SELF_KEY, false) ?: false)
        presenter.query(1)
    }

    override fun showSearchResult(rspSearchInfo: RspSearchInfo<SupermarketBean>?, isClearData: Boolean) {
        // isClearData is true for a later page, which is appended
        setSearchResult(rspSearchInfo, isClearData, adapter)
        // The empty hint follows whether any rows are now in the list.
        setGone(adapter.data.isNotEmpty(), tv_result_empty)
    }

    override fun showLoading(b: Boolean) {
        // On true the load-more footer is put in its failed state, so the user can retry that
        // page.
        if (b) adapter.loadMoreFail()
        setGone(adapter.data.isNotEmpty(), tv_result_empty)
    }

    companion object {
        private const val KEYWORD_KEY = "keyword"
        private const val SELF_KEY = "isSelf"

        @JvmStatic
        fun start(context: Context, keyword: String, isSelf: Boolean) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra(KEYWORD_KEY, keyword)
            intent.putExtra(SELF_KEY, isSelf)
            context.startActivity(intent)
        }
    }
}

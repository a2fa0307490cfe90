/*
 * Shows search results for a keyword as tabbed pages, reading the keyword, cash flag and starting
 * tab from the Intent extras that start writes. initData fills the search box and calls
 * initViewPager, which attaches ResultFragPageAdapter and tab_layout to view_pager; an empty or
 * missing keyword shows a toast and closes the screen instead.
 */
package com.zalletia.hobay.function.home.search.result

import android.content.Intent
import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.view.BackTopImageView
import kotlinx.android.synthetic.main.act_search_result.*

class SearchResultAct : BaseActivity(), ISearchResultAct {

    override fun onErrorRightClick(keyword: String) {
        et_search.setText(keyword)
    }

    override fun initData() {
        // A missing extra leaves the box empty instead of passing null to setText.
        et_search.setText(intent?.getStringExtra("args_key_word") ?: "")
        // Tapping the search box closes this screen rather than editing in place.
        et_search.setOnClickListener {
            finish()
        }
        iv_back.setOnClickListener { onBackPressed() }
        initViewPager()
    }

    /**
     * 初始化 ViewPager
     */
    private fun initViewPager() {
        var img_top: BackTopImageView = BackTopImageView(mContext)
        img_top.setDefaultPosition(view_pager.parent)
        img_top.setScrollViewPager(view_pager)

        val keyword = intent?.getStringExtra("args_key_word")
        val cash = intent?.getBooleanExtra("search_cash", false) ?: false

        // The null check lets keyword reach the adapter as a non-null String.
        if (!TextUtils.isEmpty(keyword) && keyword != null) {
            view_pager.adapter = ResultFragPageAdapter(supportFragmentManager, keyword,cash)
            tab_layout.setupWithViewPager(view_pager)
            // When the extra is absent, the first tab is shown.
            val currItem = intent?.getIntExtra("args_tag_pos", 0) ?: 0
            view_pager.currentItem = currItem
        } else {
            ToastUtils.showToast("获取数据出错, 请重试")
            finish()
        }
    }

    override fun configViews() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_search_result
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, keyWord: String, tagPos: Int = 0,cash:Boolean = false) {
            val intent = Intent(act, SearchResultAct::class.java)
            intent.putExtra("args_key_word", keyWord)
            intent.putExtra("args_tag_pos", tagPos)
            intent.putExtra("search_cash", cash)
            act.startActivity(intent)
        }
    }

}

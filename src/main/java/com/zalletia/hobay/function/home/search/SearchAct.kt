/*
 * Runs a search entry screen. Typing in the field asks the presenter for keyword suggestions for
 * the selected tab. Results come back through getRecommendScs or getRecommendFail and fill a list
 * that shows only while the field has non-blank text. A keyboard submit, a tap on a history chip
 * and a tap on a suggestion all end in enterSearchAct. That opens the result screen with the
 * keyword, the selected tab index and the cash flag from the launching intent. Submitted keywords
 * are saved through historyHelper, and the history chips are rebuilt from it on every onResume.
 */
package com.zalletia.hobay.function.home.search

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchRecommend
import com.zalletia.hobay.function.home.search.result.SearchResultAct
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RTextView
import kotlinx.android.synthetic.main.act_search_home.*

class SearchAct : BaseActivity(), ISearch.View {

    // Created on first use and attached to this activity as its view, so the first text change
    // both builds it and routes its callbacks back here.
    private val presenter: SearchPresenter by lazy {
        SearchPresenter().apply { attachView(this@SearchAct) }
    }

    // Shared store written by the submit and suggestion paths, read by initHistoryView and emptied
    // by the delete button.
    private val historyHelper: SearchHistoryHelper by lazy { SearchHistoryHelper("historySearch", 20) }
    // One params instance reused for every history chip: 5dp left and right, 0 top, 10dp bottom
    // (5dp doubled).
    private val params: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            .apply { setMargins(getDp(5), 0, getDp(5), getDp(5) * 2) }
    }

    override fun getLayoutResId(): Int = R.layout.act_search_home
    override fun complete() {}
    override fun initData() {}

    override fun configViews() {
        initEtSearch()
        initTab()
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
        // after the keyboard is hidden.
        recycler.setOnTouchListener { _, _ -> KeyboardUtils.hideKeyboard(this@SearchAct);false }
        sv.setOnTouchListener { _, _ -> KeyboardUtils.hideKeyboard(this@SearchAct);false }
        iv_back.setOnClickListener { super.onBackPressed() }
        // Setting null text fires afterTextChanged with empty content, which hides the suggestion
        // list.
        iv_delete_top.setOnClickListener { et_search.setText(null) }
        // Clears both the chips on screen and the stored history, so the two stay in step without
        // waiting for onResume.
        iv_delete.setOnClickListener { flow_layout.removeAllViews(); historyHelper.clearAll() }
    }

    private fun initTab() {
        // Tab order matters: selectedTabPosition (0 or 1) goes to both the suggestion request and
        // the result screen.
        tab_layout.addTab(tab_layout.newTab().setText(R.string.chat_goods))
        tab_layout.addTab(tab_layout.newTab().setText(R.string.shop))
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab?) {
                Logger.d("tab_layout -> onTabReselected")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Logger.d("tab_layout -> onTabUnselected")
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                Logger.d("tab_layout -> onTabSelected")
                val string = et_search.text?.toString()?.trim()
                if (!TextUtils.isEmpty(string)) {
                }
            }
        })
    }

    private fun initEtSearch() {
        et_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                // A null event from the on-screen keyboard or a key event with ACTION_DOWN goes on;
                // an up event returns false, so one key press submits at most once.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) {
                    return@setOnEditorActionListener false
                }
                val string = et_search.text.toString().trim()
                // Blank or whitespace-only input shows a toast and leaves the action unhandled.
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.showToast("请输入搜索内容")
                    return@setOnEditorActionListener false
                }
                KeyboardUtils.hideKeyboard(this@SearchAct)
                // Saved before navigating so the new chip appears when onResume rebuilds the list
                // on return.
                historyHelper.save(string)
                enterSearchAct(string)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()?.trim()
                // Content is trimmed first; for example "  " becomes empty and hides the list
                // without sending a request.
                if (!TextUtils.isEmpty(content) && content != null) {
                    if (recycler.visibility != View.VISIBLE) {
                        recycler.visibility = View.VISIBLE
                    }
                    // Every non-blank change sends a request for the current tab.
                    presenter.getRecommend(content, tab_layout.selectedTabPosition)
                } else {
                    if (recycler.visibility != View.GONE) {
                        recycler.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on each resume so keywords saved before leaving this screen show up as chips.
        initHistoryView()
    }

    private fun initHistoryView() {
        // Old chips are removed first so repeated resumes do not duplicate them.
        flow_layout.removeAllViews()
        historyHelper.get().forEach { str ->
            val ts = createTextView(str)
            flow_layout.addView(ts, params)
        }
    }

    // Builds a chip with 12sp centred text, a minimum width of 45dp and 13dp by 10dp padding. The
    // RTextView helper calls receive a 20dp value and a colour.
    private fun createTextView(text: String, onClickListener: View.OnClickListener): TextView {
        return RTextView(this@SearchAct).apply {
            setTextColor(ContextCompat.getColor(this@SearchAct, R.color.color_333333))
            setText(text)
            textSize = 12f
            gravity = Gravity.CENTER
            includeFontPadding = false
            minWidth = getDp(45)
            val padding = getDp(13)
            val paddingVertical = getDp(10)
            setPadding(padding, paddingVertical, padding, paddingVertical)
            setOnClickListener(onClickListener)
            helper.setCornerRadius(getDp(20f))
            helper.setBackgroundColorNormal(ContextCompat.getColor(this@SearchAct, R.color.f3f5f9))
        }
    }

    // Chips made this way start a search with their own text.
    private fun createTextView(text: String): TextView = createTextView(text, View.OnClickListener { onHistoryClick(it) })

    private fun onHistoryClick(v: View) {
        // Rapid repeated taps are ignored so a double tap does not open two result screens.
        if (FastClickUtils.getInstance().isRapidClick()) {
            return
        }
        KeyboardUtils.hideKeyboard(this@SearchAct)
        enterSearchAct((v as TextView).text.toString())
    }

    // On ACTION_DOWN the keyboard is hidden, then default handling continues.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(this@SearchAct)
        }
        return super.onTouchEvent(event)
    }

    override fun getRecommendScs(list: List<RspSearchRecommend>?) {
        // The adapter is created on the first successful response; later responses only replace
        // its data.
        if (recycler.adapter == null) {
            initRecycler(list)
        } else {
            (recycler.adapter as? SearchRecommendAdapter)?.setNewData(list)
        }
    }

    private fun initRecycler(list: List<RspSearchRecommend>?) {
        val adapter = SearchRecommendAdapter(list).apply {
            // A tapped suggestion's kw is saved to history and then searched.
            onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
                val search = (adapter as? SearchRecommendAdapter)?.getItem(position)
                search?.let {
                    historyHelper.save(it.kw)
                    enterSearchAct(it.kw)
                }
            }
        }
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter
    }

    private fun enterSearchAct(keyword: String) {
        // The cash flag defaults to false when the extra is absent; only startCash sets it to
        // true.
        val cash = intent?.getBooleanExtra("search_cash", false) ?: (false)
        SearchResultAct.start(this@SearchAct, keyword, tab_layout.selectedTabPosition, cash)
    }

    // The shown suggestions are replaced with null data; if no adapter exists yet, nothing
    // happens.
    override fun getRecommendFail() {
        (recycler.adapter as? SearchRecommendAdapter)?.setNewData(null)
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Opens the screen without the cash extra, so results open with cash = false.
            act.startActivity(Intent(act, SearchAct::class.java))
        }

        @JvmStatic
        fun startCash(act: Context) {
            // Sets "search_cash", so every search from this screen passes cash = true.
            act.startActivity(Intent(act, SearchAct::class.java).apply { putExtra("search_cash", true) })
        }
    }
}

/*
 * Shows a keyword box and a flow of earlier keywords, then opens a product or market result screen
 * for the entered or tapped keyword. The companion builds a SearchBean and passes it in the
 * arguments under "infoType". Every later step reads that bean. Its keyword selects the saved
 * history list, its extra sets the hint, and its searchType picks the result screen.
 */
package com.zalletia.hobay.function.supermarket.search

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.function.home.search.SearchHistoryHelper
import com.zalletia.hobay.function.supermarket.info.product.ProductListFragment
import com.zalletia.hobay.function.supermarket.search.result.SearchActivity
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import com.ruffian.library.widget.RTextView
import com.zhy.view.flowlayout.FlowLayout

class SearchFragKT : BaseFragment() {

    /**
     * If the arguments or the parcelable are missing, this falls back to a default SearchBean, so
     * later lazy reads never meet null.
     */
    private val bean: SearchBean by lazy { arguments?.getParcelable("infoType") ?: SearchBean() }
    private val historyHelper: SearchHistoryHelper by lazy { SearchHistoryHelper(bean.keyword ?: "", 10) }
    private val params: ViewGroup.MarginLayoutParams by lazy {
        ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        ).apply {
            setMargins(5.dp, 0, 5.dp, 10.dp)
        }
    }

    companion object {
        // search type 4: past products, 1: products
        fun productSearch(act: BaseActivity, storageId: Long?, isOver: Boolean) {
            // A null storageId opens nothing.
            storageId?.let {
                val bean = SearchBean(
                    if (isOver) 4 else 1,
                    "marketSearch", storageId
                ).apply {
                    // Only the past-products search (type 4) gets a custom hint; type 1 keeps the
                    // layout's own hint.
                    if (isOver) extra = "请输入关键字，搜索往期商品"
                }
                start(act, bean)
            }
        }

        // search type 3: own markets, 2: markets
        fun marketSearch(act: BaseActivity, isSelf: Boolean = false) {
            val type = if (isSelf) 3 else 2
            // The history key gets the type appended, so "marketSearch2" and "marketSearch3" keep
            // separate histories. Both product types share "marketSearch".
            val bean = SearchBean(type, "marketSearch$type").apply { extra = "请输入云仓名称" }
            start(act, bean)
        }

        fun start(act: BaseActivity, bean: SearchBean?) {
            // A null bean is ignored without error.
            bean?.let {
                val bundle = Bundle()
                bundle.putParcelable("infoType", it)
                FrameActKT.start(act, SearchFragKT::class.java, bundle)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_market_search
    }

    override fun initData() {}

    override fun configViews() {
        // An empty or null extra leaves the layout's hint unchanged.
        if (!TextUtils.isEmpty(bean.extra))
            requireView().findViewById<EditText>(R.id.et_content).hint = bean.extra

        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { finishActivity() }
        requireView().findViewById<TextView>(R.id.tv_search).setOnClickListener { search() }
        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // Clears the stored keywords and the chips shown on screen, so both stay in step.
            historyHelper.clearAll()
            requireView().findViewById<FlowLayout>(R.id.fl).removeAllViews()
        }
        // Searches only for the search or unspecified action with a null event (on-screen
        // keyboard) or a key-down event; anything else returns false and leaves the action
        // unconsumed. Otherwise search()'s result decides whether the event is consumed.
        requireView().findViewById<EditText>(R.id.et_content).setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                && (event == null || event.action == KeyEvent.ACTION_DOWN)
            ) search()
            else false
        }
        initHistoryView()
    }

    /**
     * Returns false for blank input after showing a toast, so the editor action is not consumed.
     * Returns true once navigation has started.
     */
    private fun search(): Boolean {
        val keyword = requireView().findViewById<EditText>(R.id.et_content).text.toString().trim()
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast("请输入搜索内容")
            return false
        }
        KeyboardUtils.hideKeyboard(mBaseActivity)
        // The chips are rebuilt only when save() returns true; otherwise the list shown is left as
        // is.
        if (historyHelper.save(keyword)) initHistoryView()
        enterSearchAct(keyword)
        return true
    }

    /**
     * Removes every chip and re-adds one per stored keyword in the order get() returns them. A tap
     * reruns that keyword's search without saving it again.
     */
    private fun initHistoryView() {
        requireView().findViewById<FlowLayout>(R.id.fl).removeAllViews()
        val keywords = historyHelper.get()
        keywords.forEach { txt ->
            requireView().findViewById<FlowLayout>(R.id.fl).addView(
                createTextView(txt, View.OnClickListener { enterSearchAct(txt) }), params
            )
        }
    }


    /**
     * Builds a single-line chip in 13sp grey text. It is capped at 80dp wide with an end ellipsis,
     * so a long keyword cannot fill the row.
     */
    private fun createTextView(text: String, onClickListener: View.OnClickListener): TextView {
        return RTextView(mBaseActivity).apply {
            setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_808080))
            this.text = text
            textSize = 13f
            gravity = Gravity.CENTER_VERTICAL
            ellipsize = TextUtils.TruncateAt.END
            maxWidth = 80.dp
            isSingleLine = true
            val padding = 10.dp
            setPadding(padding, 5.dp, padding, 5.dp)
            setOnClickListener(onClickListener)
            helper.setCornerRadius(2f.dp)
            helper.setBackgroundColorNormal(ContextCompat.getColor(mBaseActivity, R.color.f5f5f5))
        }
    }

    /**
     * Types 1 and 4 open the product list, and 4 marks past products. Types 2 and 3 open market
     * results, and 3 marks the user's own markets. Any other type does nothing.
     */
    private fun enterSearchAct(keyword: String) {
        when (bean.searchType) {
            4, 1 -> {
                ProductListFragment.start(
                    mBaseActivity, bean.createdTime, keyword, bean.searchType == 4
                )
            }
            2, 3 -> {
                SearchActivity.start(mBaseActivity, keyword, bean.searchType == 3)
            }
        }
    }
}

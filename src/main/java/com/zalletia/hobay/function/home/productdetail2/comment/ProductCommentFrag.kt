/*
 * Shows a product's comments as a rating summary, filter radio buttons with counts, and a paged
 * list. The product id passes through the fragment arguments set by create into the presenter
 * built in bindRxPresenter. The first request for the all filter comes from the lazy onGetData
 * hook. The presenter then calls getInfoScs or getInfoFail for a filter's first page and
 * getNextScs or getNextFail for load-more pages. Changing the filter clears the list and requests
 * that filter's first page again. Pages are treated as 10 items, so any shorter page ends paging.
 */
package com.zalletia.hobay.function.home.productdetail2.comment

import android.graphics.Rect
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.productdetail.CommentsScoreResult
import com.zalletia.hobay.function.me.commentary.info.CommentaryInfoFragment
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_comment.*

class ProductCommentFrag : BaseLazyFragment(), IProductComment.View {

    companion object {
        @JvmStatic
        val REQ_COMMENT_DETAIL = 101

        @JvmStatic
        fun create(productId: Long): ProductCommentFrag {
            return ProductCommentFrag().apply {
                arguments = Bundle().apply {
                    putLong("infoId", productId)
                }
            }
        }
    }

    private lateinit var presenter: ProductCommentPresenter

    private lateinit var adapter: ProductPropertyAdapter

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing arguments bundle or key falls back to -1, which is then treated as an invalid
        // id.
        val infoId = arguments?.getLong("infoId", -1) ?: -1
        presenter = ProductCommentPresenter(infoId)
        presenter.attachView(this)
        // The presenter is created and attached before this check, so the lateinit field and the
        // return value are set even when the activity is being closed.
        if (infoId == -1L) {
            ToastUtils.toastNomal("获取数据失败, 请重试")
            Logger.d("productId : $infoId")
            finishActivity()
        }
        return presenter
    }

    override fun configViews() {
        initAdapter()
        // Checking rb_all happens before the listener is set, so it sends no request; the first
        // load comes from onGetData.
        rb_all.isChecked = true
        rg_container.setOnCheckedChangeListener { group, checkedId ->
            adapter.setNewData(null)
            presenter.getCommentInfo(
                when (checkedId) {
                    R.id.rb_bad -> "bad"
                    R.id.rb_good -> "good"
                    R.id.rb_center -> "middle"
                    R.id.rb_pic -> "img"
                    else -> "all"
                }
            )
        }
    }

    private fun initAdapter() {
        adapter = ProductPropertyAdapter(null)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _adapter, _, position ->
            (_adapter as? ProductPropertyAdapter)?.getItem(position)?.let {
                val bundle = Bundle()
                bundle.putLong("infoId", it.id)
                openFragment(
                    getString(R.string.comments_detail),
                    CommentaryInfoFragment::class.java,
                    bundle,
                    REQ_COMMENT_DETAIL
                )
            } ?: ToastUtils.toastNomal("获取数据失败, 请重试")
        }
        adapter.setOnLoadMoreListener({
            // With 10 items per page counted from 1, the next page is derived from the loaded
            // count; for example, 20 loaded items request page 3.
            val page = adapter.data.size / 10 + 1
            presenter.getNextComments(page)
        }, rv_comments)
        rv_comments.layoutManager =
            object : LinearLayoutManager(activity2) {
                // 阻止子项获取焦点时列表自动滚动
                override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean
                ): Boolean {
                    return false
                }
            }

        rv_comments.adapter = adapter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_comment
    }

    override fun onInVisible() {

    }

    override fun onGetData() {
        // The presenter decides whether a load is needed, so showing the fragment again does not
        // have to reload it.
        if (presenter.shouldGetData()) {
            presenter.getCommentInfo(
                when (rg_container.checkedRadioButtonId) {
                    R.id.rb_bad -> "bad"
                    R.id.rb_good -> "good"
                    R.id.rb_center -> "middle"
                    R.id.rb_pic -> "img"
                    else -> "all"
                }
            )
        }
    }

    override fun getNextFail() {
        // Only a pending load-more is marked failed; otherwise the call has no effect.
        if (adapter.isLoading)
            adapter.loadMoreFail()
    }

    override fun getNextScs(result: List<CommentaryListRes>?) {
        // A page shorter than 10 items ends paging; for example, 7 items stop loading, while 10
        // items allow another request.
        if (result.isNullOrEmpty()) adapter.loadMoreEnd()
        else {
            adapter.addData(result)
            if (result.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }
    }


    override fun getInfoFail() {
        //设置空视图
        adapter.apply {
            // The empty view is installed only when none exists, and it stays for later empty
            // results.
            if (emptyView == null)
                setEmptyView(R.layout.empty)
        }
    }

    override fun getInfoScs(commentLevel: CommentsScoreResult.CommentsScore?, result: List<CommentaryListRes>?) {
        // A null summary becomes a default instance, so every label is still filled.
        val level = commentLevel ?: CommentsScoreResult.CommentsScore()
        tv_good_comments_rate.text = Html.fromHtml(getString(R.string.comments_good_rate, level.goodEvaluationRate))
        rb_all.text = getString(R.string.comments_level_all, level.totalEvaluation)
        rb_good.text = getString(R.string.comments_level_good, level.goodEvaluation)
        rb_center.text = getString(R.string.comment_level_center, level.middleEvaluation)
        rb_bad.text = getString(R.string.comment_level_bad, level.badEvaluation)
        rb_pic.text = getString(R.string.comment_level_have_pic, level.haveImageEvaluation)

        // An empty first page shows the empty view and turns off load-more for this filter.
        if (result.isNullOrEmpty()) {
            adapter.apply {
                if (emptyView == null)
                    setEmptyView(R.layout.empty)
            }
            adapter.loadMoreEnd()
        } else {
            adapter.setNewData(result)
            // A first page with fewer than 10 items leaves nothing further to load.
            if (result.size < 10) adapter.loadMoreEnd()
        }
    }
}

/*
 * Shows the user's signed-up activities in a paged list. initData asks the presenter for page 1,
 * and scrolling to the end asks for the next page. The presenter answers through querySuccess or
 * queryError, which fill the adapter or mark a load-more failure. Tapping a row opens the activity
 * detail screen unless the activity is marked deleted.
 */
package com.zalletia.hobay.function.application.act.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.act.MeActListResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.function.application.act.info.ActInfoFragment
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_recycler.*

class MeActFragment : BaseFragment(), MeActContract.View2 {

    private val mAdapter = MeActAdapter()
    private val mActPresenter = MeActPresenter()
    override fun getLayoutResId(): Int {
        return R.layout.frag_recycler
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // The view is attached before the presenter is returned, so callbacks have a target once
        // requests start.
        mActPresenter.attachView(this)
        return mActPresenter
    }

    override fun configViews() {
        mAdapter.setEmptyView(getEmptyView())
        mAdapter.setLoadMoreView(GoodListLoadMoreView())
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Pages hold 10 items, so the next page is size/10+1; for example, 20 loaded items
            // request page 3.
            mActPresenter.query(mAdapter.data.size / 10 + 1)
        }, recycler)
        recycler.adapter = mAdapter
        recycler.addItemDecoration(MeActItemDecoration(0, DisplayUtils.dpToPx(10f).toInt()))
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            item?.apply {
                //判断活动是否已删除如果已删除则toast"该活动已删除"
                if (item.promotionWithImage != null && item.promotionWithImage.realDelete == 1) {
                    ToastUtils.showToast("该活动已删除")

                    return@setOnItemClickListener
                }

                if (item.promotionWithImage == null) return@setOnItemClickListener

                val bundle = Bundle()
                // The id is handed to ActInfoFragment under the infoId key.
                bundle.putLong("infoId", item.promotionWithImage.id)
                openFragment(getString(R.string.deal_detail_title), ActInfoFragment::class.java, bundle)
            }
        }
    }

    override fun initData() {
        mActPresenter.query(1)
    }

    private fun getEmptyView(): View {
        // Inflated against recycler without being attached, so the adapter decides where the view
        // goes.
        val view = LayoutInflater.from(mActivity).inflate(R.layout.empty, recycler, false)
        val descView = view.findViewById<TextView>(R.id.tv_empty_desc)
        descView.text = "亲，您目前还没有报名任何活动哦~"
        val imageView = view.findViewById<ImageView>(R.id.iv_empty_pic)
        imageView.setImageResource(R.drawable.ic_empty_act)
        return view
    }

    override fun querySuccess(result: RspSearchInfo<MeActListResponse>, isLoadMore: Boolean) {
        setSearchResult(result, isLoadMore, mAdapter)
    }

    override fun queryError(isLoadMore: Boolean) {
        // A first-page failure changes nothing here; only a load-more failure is reported to the
        // adapter, which can then offer a retry.
        if (isLoadMore) {
            mAdapter.loadMoreFail()
        }
    }
}

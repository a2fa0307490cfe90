/*
 * Shows the user's zero-price bargain products in two swipeable tabs, each a RefreshView wrapping
 * a RecyclerView backed by one of two adapters. Pull-to-refresh, scroll-to-end and the initial
 * load all call MeZeroBuyPresenter.query with a state code. The presenter answers through
 * querySuccess or queryError with that same code, and getPosition2 maps it back to a tab index.
 * The publish button checks a cached shop flag and asks the presenter for shop info when the flag
 * is unknown. Delete, edit and share requests arrive from the adapters through
 * MeZeroClickListener.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.data.response.login.RspLoginResponse
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.function.application.zero.publish.PublishZeroProductFrag
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.utils.UserPrefs
import kotlinx.android.synthetic.main.frag_me_zero_buy.*

class MeZeroBuyFragKT : BaseFragment(), MeZeroBuyContract.IView, MeZeroClickListener {
    companion object {
        /**
         * State codes sent to the presenter; getPosition2 maps checkState to tab 1 and
         * successState, like any other code, to tab 0.
         */
        private const val checkState: Int = 1
        private const val successState: Int = 2
        @JvmStatic
        fun start(act: BaseActivity){
            act.openFragment("砍价商品",MeZeroBuyFragKT::class.java)
        }
    }
    private var shareDialog: ShareDialog? = null
    private var shopDialog: SelectDialog? = null
    private val tabTitles = arrayListOf("活动商品","商品审核")
    // The order must match tabTitles: StartAdapter is tab 0 and CheckAdapter is tab 1, and both
    // initRecyclerView and getAdapter index into this list.
    private val adapters = arrayListOf(StartAdapter(this), CheckAdapter(this))
    private val presenter = MeZeroBuyPresenter(this)
    override fun getLayoutResId(): Int {
        return R.layout.frag_me_zero_buy
    }

    override fun bindRxPresenter(): MeZeroBuyPresenter {
        return presenter
    }

    override fun configViews() {
        btn_publish.setOnClickListener {
            // -1 is the default returned when no haveShop value is stored, so it means the shop
            // status is unknown.
            val have = UserPrefs.getInstance().getValue("haveShop", -1)

            when (have) {
                -1 -> {
                    // getShopInfoSuccess later either shows the shop dialog or clicks this button
                    // again.
                    presenter.getShopInfo()
                }
                0 -> {
                    //未开店，要开店才能发布
                    showShopDialog()
                }
                else -> {
                    // The publish screen opens only from the tips dialog's callback.
                    PublishTipsDialog(mBaseActivity) {
                        PublishZeroProductFrag.start(mBaseActivity)
                    }.show()
                }
            }
        }

        vp.adapter = object : PagerAdapter() {
            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return tabTitles[position]
            }

            // Each page is built here with its own RecyclerView; pulling to refresh reloads page 1
            // for this tab only.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val refreshView = RefreshView(container.context)
                val recyclerView = RecyclerView(container.context)
                recyclerView.layoutManager = LinearLayoutManager(context)
                initRecyclerView(position, recyclerView)
                refreshView.setContentView(recyclerView)
                refreshView.setOnRefreshListener {
                    loadData(position, 1)
                }
                container.addView(refreshView)
                return refreshView
            }
        }

        tab.setupWithViewPager(vp)
    }

    private fun showShopDialog() {
        // Built once and reused; its right button opens the shop info screen.
        if (shopDialog == null) {
            shopDialog = SelectDialog(mBaseActivity)
                .setTitleRes(R.string.perfect_shop)
                .setRightTextRes(R.string.perfect)
                .setLeftTextRes(R.string.cancel)
                .setRightListener(View.OnClickListener {
                    openFragment(getString(R.string.shop_info), ShopInfoFragment::class.java)
                })
        }
        shopDialog?.show()
    }

    private fun initRecyclerView(position: Int, recyclerView: RecyclerView) {
        val adapter = adapters[position]
        recyclerView.adapter = adapter
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Derives the next page by assuming pages of 10 items: with 20 items counted, it
                // requests page 3.
                val page = adapter.itemCount / 10 + 1
                loadData(position, page)
            }
        }, recyclerView)
        adapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<Any, BaseViewHolder>?, itemView: View?, position: Int) {
                val item = adapter.getItem(position)
                // Items with no id are ignored.
                item?.id?.let {
                    HaggleProductDetailFrag.start(it, mBaseActivity)
                }
            }
        }
    }

    // Turns a tab index into the presenter's state code; any position other than 0 or 1 does
    // nothing.
    private fun loadData(position: Int, page: Int) {
        when (position) {
            0 -> {
                presenter.query(successState, page)
            }
            1 -> {
                presenter.query(checkState, page)
            }
        }
    }


    override fun initData() {
        // Both tabs are queried at start, so each has data before it is swiped to.
        presenter.query(successState, 1)
        presenter.query(checkState, 1)
    }

    override fun delete(item: PublishZeroBean) {
        presenter.delete(item)
    }

    override fun edit(item: PublishZeroBean) {
        PublishZeroProductFrag.start(mBaseActivity, item.id)
    }

    override fun share(item: PublishZeroBean) {
        if (null == shareDialog) {
            shareDialog = ShareDialog(mBaseActivity).resetItems()
        }
        shareDialog?.setShareBean(ShareBean(WebUrls.MY_BARGAIN_GOOD_URL + item.id, "乐购正在发起砍价0元购活动，你也快去挑选心仪好礼免费拿吧", "砍价吗？0元的那种！还有最后几小时，你确定不来一刀？", item.imgUrl, mBaseActivity))
        shareDialog?.show()
    }

    override fun deleteSuccess(item: PublishZeroBean) {
        // Removes the item only from the review tab's list, then redraws the whole list.
        val adapter = getAdapter(checkState)
        adapter.data.remove(item)
        adapter.notifyDataSetChanged()
    }


    @Suppress("UNCHECKED_CAST")
    override fun querySuccess(position: Int, data: RspSearchInfo<PublishZeroBean>?, isMore: Boolean) {
        val adapter = getAdapter(position)
        super.setSearchResult(data, isMore, adapter)
        // The empty view is attached only after the first response, so the empty layout never
        // shows before loading finishes.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty)
        }
        // Only a first-page result reaches refreshComplete; results for later pages skip it.
        if (!isMore) {
            refreshComplete(position)
        }
    }

    override fun queryError(position: Int, isMore: Boolean) {
        val adapter = getAdapter(position)
        // A failed next-page load marks the load-more footer as failed. A failed first load still
        // attaches the empty view and goes through refreshComplete.
        if (isMore) {
            adapter.loadMoreFail()
        } else {
            if (adapter.emptyView == null) {
                adapter.setEmptyView(R.layout.empty)
            }
            refreshComplete(position)
        }
    }

    private fun refreshComplete(position: Int) {
        // Finds the tab's RefreshView by taking the pager child at the mapped index.
        val view = vp.getChildAt(getPosition2(position))
        if (view is RefreshView) {
            view.isRefreshing = false
        }
    }

    private fun getAdapter(state: Int): RVAdapter<PublishZeroBean, VH> {
        return adapters[getPosition2(state)]
    }

    private fun getPosition2(state: Int): Int {
        return if (state == checkState) {
            1
        } else {
            0
        }
    }

    override fun getShopInfoSuccess(response: RspLoginResponse?) {
        // A null response, or any type other than 0 or 1, does nothing.
        when (response?.storeInformationType) {
            0 -> {
                //0：未完善
                showShopDialog()
            }
            1 -> {
                // Runs the publish click handler again, which reads haveShop afresh to decide what
                // to open.
                btn_publish?.callOnClick()
            }
        }
    }

}

/*
 * Shows two paged lists in a ViewPager with a synced TabLayout: saved products on page 0 and
 * followed shops on page 1. It forwards loading and deleting to CollectionAttPresenter, and the
 * presenter reports back through the View callbacks. Each page's RecyclerView is built on demand
 * and bound to one of two adapters that live as long as the fragment. The fragment keeps each
 * list's total itself so that tab titles can change after a delete without a reload.
 */
package com.zalletia.hobay.function.me.attention

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.home.DiscountResponse
import com.zalletia.hobay.data.response.me.AttentionResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.ToastUtils
import com.google.android.material.tabs.TabLayout

class CollectionAttFragKT : BaseFragment(), CollectionAttContract.View {
    override fun initData() {
    }

    private val presenter = CollectionAttPresenter(this)
    private lateinit var collectionAda: CollectionAdapterKT
    private lateinit var attentionAdapter: AttentionAdapter
    /**
     * Set from the server's totalCount on every successful load, and lowered by one on each
     * confirmed delete.
     */
    private var collectionCount = 0
    private var attentionCount = 0

    override fun getLayoutResId(): Int {
        return R.layout.frag_me_auction
    }

    override fun configViews() {
        val titles = arrayOf("商品收藏", "关注店铺")
        initAdapter()
        // initAdapter must run first, because both adapters are lateinit and this list reads them.
        // The index here matches the title index, so page 0 is collections and page 1 is
        // attention.
        val adapters = arrayListOf(collectionAda as RVAdapter<*, *>, attentionAdapter as RVAdapter<*, *>)
        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        vp.adapter = object : PagerAdapter() {
            override fun getPageTitle(position: Int): CharSequence {
                return titles[position]
            }

            // A new RecyclerView is built each time the pager creates a page, and the same
            // long-lived adapter is bound to it again, so the list data survives when the page is
            // destroyed.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recycle = RecyclerView(container.context)
                recycle.layoutManager = LinearLayoutManager(recycle.context)
                recycle.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
                adapters[position].bindToRecyclerView(recycle)
                adapters[position].setLoadMoreView(GoodListLoadMoreView())
                adapters[position].setEmptyView(R.layout.empty)
                if (adapters[position] is AttentionAdapter) {
                    adapters[position].setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                        // The next page number comes from the item count, taking ten items per
                        // page. With 20 items it asks for page 3. With 15 items, integer division
                        // also gives page 2.
                        presenter.loadAttention(adapters[position].itemCount / 10 + 1)
                    }, recycle)
                } else {
                    adapters[position].setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
                        presenter.loadCollection(adapters[position].itemCount / 10 + 1)
                    }, recycle)
                }
                // The decoration reports every item as a left, right and bottom edge, so each row
                // gets the same spacing. Only position 0 counts as first.
                recycle.addItemDecoration(object : DIYItemDecoration(0, resources.getDimension(R.dimen.margin_40px).toInt()) {
                    override fun isFirstItem(position: Int): Boolean {
                        return position == 0
                    }

                    override fun isLeftEdge(position: Int): Boolean {
                        return true
                    }

                    override fun isRightEdge(position: Int): Boolean {
                        return true
                    }

                    override fun isBottomEdge(position: Int): Boolean {
                        return true
                    }

                })
                container.addView(recycle)
                return recycle
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }

            // instantiateItem returns the RecyclerView itself as the page key, so the pager
            // matches pages by identity.
            override fun isViewFromObject(view: View, `object`: Any): Boolean {
                return view == `object`
            }

            override fun getCount(): Int {
                return titles.size
            }
        }
        val tab = requireView().findViewById<TabLayout>(R.id.tab)
        tab.setupWithViewPager(vp)
    }

    /**
     * Both lists reload from page 1 every time the fragment starts. Returning to this screen
     * refreshes both counts and lists.
     */
    override fun onStart() {
        super.onStart()
        presenter.loadCollection(1)
        presenter.loadAttention(1)
    }

    private fun initAdapter() {
        collectionAda = CollectionAdapterKT()
        // The delete request goes to the presenter only after the user confirms in the dialog. The
        // adapter row is removed later, in deleteCollectionSuccess, using the same position.
        collectionAda.setOnDeleteClickListener { position, productId ->
            SelectDialog(mBaseActivity)
                    .setTitleText("确认删除该收藏?")
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm)
                    .setRightListener(View.OnClickListener {
                        presenter.deleteCollection(position, productId)
                    })   //确定按钮事件
                    .show()
        }
        collectionAda.setOnItemClickListener { _, _, position ->
            val item = collectionAda.getItem(position)
            // getItem is force-unwrapped, so the click position must fall inside the adapter's
            // data.
            ProductDetailAct.start(mBaseActivity, item!!.productId)
        }
        attentionAdapter = AttentionAdapter()
        attentionAdapter.setListener(object : AttentionAdapter.OnAttentionClickListener {
            override fun onAttentionClick(shopId: Long, userId: Long, position: Int) {
                SelectDialog(mBaseActivity)
                        .setTitleText("确认取消该关注?")
                        .setLeftTextRes(R.string.cancel)
                        .setRightTextRes(R.string.confirm)
                        .setRightListener(View.OnClickListener {
                            presenter.cancelAttention(shopId, userId, position)
                        })   //确定按钮事件
                        .show()

            }
        })
        attentionAdapter.setOnItemClickListener { _, _, position ->
            attentionAdapter.getItem(position)!!.attentionShop?.let {
                ShopHomeAct.start(mBaseActivity, it.userId)
            }
        }

    }

    /**
     * A null info skips the title update but is still passed to setSearchResult, along with isMore
     * and the collection adapter.
     */
    override fun loadCollectionSuccess(info: RspSearchInfo<DiscountResponse>?, isMore: Boolean) {
        if (info != null) {
            collectionCount = info.totalCount
            requireView().findViewById<TabLayout>(R.id.tab)
                    .getTabAt(0)?.text = "商品收藏(${info.totalCount})"
        }
        super.setSearchResult(info, isMore, collectionAda)
    }

    override fun deleteCollectionSuccess(position: Int) {
        ToastUtils.showToast(R.string.delete_success)
        // The row is removed by the position captured when the dialog was shown. If the list
        // changed between then and now, the wrong row could go.
        collectionAda.remove(position)
        // Lowered locally instead of reloaded, so the tab title stays in step with the server
        // total after each delete.
        collectionCount--
        requireView().findViewById<TabLayout>(R.id.tab)
                .getTabAt(0)?.text = "商品收藏($collectionCount)"
    }

    /**
     * Same flow as loadCollectionSuccess, but it updates tab 1 and uses the attention adapter.
     */
    override fun loadAttentionSuccess(info: RspSearchInfo<AttentionResp>?, isMore: Boolean) {
        if (info != null) {
            attentionCount = info.totalCount
            requireView().findViewById<TabLayout>(R.id.tab)
                    .getTabAt(1)?.text = "关注店铺($attentionCount)"
        }
        super.setSearchResult(info, isMore, attentionAdapter)
    }

    override fun deleteAttentionSuccess(position: Int) {
        ToastUtils.showToast("取消关注成功")
        attentionAdapter.remove(position)
        attentionCount--
        requireView().findViewById<TabLayout>(R.id.tab)
                .getTabAt(1)?.text = "关注店铺($attentionCount)"
    }

    /**
     * Only a failed load of a later page is reported to the adapter. A failure on the first page
     * leaves the list and tab title as they were.
     */
    override fun loadAttentionError(isMore: Boolean) {
        if (isMore) {
            attentionAdapter.loadMoreFail()
        }
    }

    override fun loadCollectionError(isMore: Boolean) {
        if (isMore) {
            collectionAda.loadMoreFail()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

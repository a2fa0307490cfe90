/*
 * Shows a storage's member list in a lazily loaded fragment, with its own MarketInfoPresenter as
 * the data source. configViews must run before the first page loads: it reads infoId from the
 * arguments into the presenter and wires up the adapter, its load-more footer and row clicks.
 * firstShow fetches page 1 and load-more fetches the pages after it. The presenter's callbacks
 * feed results to setSearchResult or mark load-more failures.
 */
package com.zalletia.hobay.function.supermarket.info.member

import android.view.View
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.supermarket.info.MarketInfoContract
import com.zalletia.hobay.function.supermarket.info.MarketInfoPresenter
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_recycler_white.*

class MarketMemberFragKT : BaseLazyFragment(), MarketInfoContract.IView {

    // Created with this fragment as its view, and the same instance is returned from
    // bindRxPresenter.
    private val presenter = MarketInfoPresenter(this)

    val adapter: RVAdapter<MarketMemberManageResp, VH> = createAdapter()
    override fun bindRxPresenter(): MarketInfoPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_recycler_white

    override fun configViews() {
        // With no arguments bundle the method returns before the storage id or adapter is set,
        // leaving the recycler without an adapter.
        val infoId = arguments?.getLong("infoId") ?: return
        presenter.setStorageId(infoId)
        recycler.adapter = adapter
        adapter.setLoadMoreView(GoodListLoadMoreView())
        // pages hold 10 members each
        adapter.setOnLoadMoreListener({
            // With 20 rows loaded, 20 / 10 + 1 = 3, so page 3 is requested.
            presenter.getMarketMember(adapter.itemCount / 10 + 1)
        }, recycler)
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                // Rows without a userId do nothing on click.
                it.userId?.let { userId ->
                    FriendDataFrag.start(userId, mActivity)
                }
            }
        }
    }

    override fun firstShow() {
        presenter.getMarketMember(1)
    }

    override fun queryMemberSuccess(data: RspSearchInfo<MarketMemberManageResp>?, isLoad: Boolean) {
        // isLoad comes from the presenter as page > 1, and the base fragment's setSearchResult
        // uses it with the adapter to replace or extend the list.
        super.setSearchResult(data, isLoad, adapter)
    }

    override fun queryMemberError(isLoad: Boolean) {
        // A failed first page is ignored here; only a failed load-more is reported to the adapter.
        if (isLoad)
            adapter.loadMoreFail()
    }

    private fun createAdapter() = MarketMemberAdapter(R.layout.item_market_memeber)

    class MarketMemberAdapter(layoutResId: Int) : RVAdapter<MarketMemberManageResp, VH>(layoutResId) {

        override fun convert(helper: VH?, item: MarketMemberManageResp?) {
            bindMember(helper, item)
        }

        private fun bindMember(helper: VH?, userInfo: MarketMemberManageResp?) {
            // If either is null, binding is skipped and the row keeps whatever it showed before.
            if (helper == null || userInfo == null)
                return
            helper.setText(R.id.tv_nick, userInfo.nickname)
            helper.setText(R.id.tv_comp, ProductTitleFormatter.getCompanyNameOrDefault(userInfo.companyName))
            // The visibility of tv_person depends on whether this row is at layout position 0, so
            // the first row is treated differently from all others.
            setGone(helper.layoutPosition != 0, helper.getView<View>(R.id.tv_person))
            ImageLoader.load(helper.getView<ImageView>(R.id.iv_img), userInfo.headPortrait)
        }
    }
}

/*
 * Shows a pending supermarket invitation as a header with the market and its owner, a paged list
 * of invited products, and buttons to accept or refuse. The fragment is the presenter's view: it
 * asks the presenter for market info and product pages, and fills the header and the list in the
 * callbacks. The market id comes from the arguments and goes to the presenter in initData before
 * any load. Accepting or refusing ends in inviteHandlerResult, which closes this screen and opens
 * the market's info page.
 */
package com.zalletia.hobay.function.supermarket.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.IdRes
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.InviteProductBean
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.supermarket.info.MarketInfoContract
import com.zalletia.hobay.function.supermarket.info.MarketInfoPresenter
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_invite_market_apply.*

/**
 * <pre>
 *     desc   :受邀中
 * </pre>
 */
class InvitedMarketApplyFragKT : BaseFragment(), MarketInfoContract.IView {

    // Stays 0 when no usable infoId argument was passed.
    private var storageId: Long = 0L
    // Inflated once, on first use, against rv without attaching it. The adapter adds it as the
    // header, and getView looks up every header widget inside it.
    private val headView by lazy {
        layoutInflater.inflate(R.layout.item_market_invite_head, rv, false)
    }
    private val adapter = InviteApplyAdapter()

    /**
     * MVP P层对象
     */
    private val presenter = MarketInfoPresenter(this)
    override fun bindRxPresenter() = providePresenter()

    fun providePresenter() = presenter


    override fun getLayoutResId() = R.layout.frag_invite_market_apply


    override fun configViews() {
        initArguments()
        rv.adapter = adapter
        adapter.setHeaderView(headView)
        // Keeps the header visible even when the product list is empty.
        adapter.setHeaderAndEmpty(true)

        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // Assumes pages of 10 items, so with 20 items loaded the next request is page 3.
            val page = adapter.data.size / 10 + 1
            presenter.getInviteProduct(page)
        }, rv)
        tv_refuse.setOnClickListener {
            // Both buttons only send the decision through the presenter. The screen reacts later,
            // in inviteHandlerResult.
            presenter.inviteHandler(false)
        }
        tv_join.setOnClickListener {
            presenter.inviteHandler(true)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            bean?.let {
                ProductDetailAct.start(mBaseActivity, it.id)
            }
        }
    }

    override fun initData() {
        // The id has to be set before the two loads so that they target this market. Page 1 starts
        // the product list.
        presenter.setStorageId(storageId)
        presenter.getMarketInfo(false)
        presenter.getInviteProduct(1)
    }

    private fun initArguments() {
        arguments?.let {
            val id1 = it.getLong("infoId", -1L)
            // -1 marks a missing argument and keeps the default id.
            if (id1 != -1L) {
                storageId = id1
            }
        }
    }

    override fun inviteHandlerResult(agree: Boolean) {
        // Runs for both agree and refuse. The caller gets RESULT_OK either way, then this screen
        // finishes and the info page opens for the same id.
        mBaseActivity.setResult(Activity.RESULT_OK)
        super.finishActivity()
        SupermarketInfoFragment.start(mBaseActivity, storageId)
    }

    override fun inviteProductSuccess(data: RspSearchInfo<InviteProductBean>?, isLoad: Boolean) {
        super.setSearchResult(data, isLoad, adapter)
    }

    override fun getMarketInfoSuccess(b: SupermarketBean?) {
        // A null bean leaves the header untouched. Every view here is found in the header, not in
        // the fragment layout.
        b?.let {
            val iv_icon = getView<ImageView>(R.id.iv_amarket_icon)
            ImageLoader.load(getView<ImageView>(R.id.iv_amarket_icon), b.coverImageUrl)
            val rbScore = getView<RadioButton>(R.id.rb_lefttopscore)
            rbScore.text = b.title
            rbScore.setButtonDrawable(b.openStatusDrawable)

            val avatar = getView<ImageView>(R.id.avatar)
            ImageLoader.loadAvatar(avatar, b.headPortrait)
            getView<TextView>(R.id.tv_nickname).text = b.nickname
            getView<TextView>(R.id.tv_company).text = ProductTitleFormatter.getCompanyNameOrDefault(b.companyName)
            getView<TextView>(R.id.tv_phone_number).text = "联系方式：${b.phone}"
            getView<View>(R.id.v_user_info).setOnClickListener {
                FriendDataFrag.start(b.userId, mBaseActivity)
            }
            getView<View>(R.id.iv_call).setOnClickListener {
                ChatAct.start(mBaseActivity, b.userId.toString())
            }
            getView<View>(R.id.tv_phone_number).setOnClickListener {
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${b.phone}")))
            }
            // Tapping the cover image or the title opens the same info page that follows a
            // decision.
            iv_icon.setOnClickListener {
                SupermarketInfoFragment.start(mBaseActivity, storageId)
            }
            rbScore.setOnClickListener {
                SupermarketInfoFragment.start(mBaseActivity, storageId)
            }

        }
    }


    /** Looks up a view inside the list header. */
    fun <T : View> getView(@IdRes viewId: Int): T {
        return headView.findViewById(viewId)
    }
    companion object {
        @JvmStatic
        fun start(context: Context, id: Long?) {
            id?.let {
                val bundle = Bundle().apply {
                    putLong("infoId", id)
                }
                CommonActivity.start(context, "受邀中", InvitedMarketApplyFragKT::class.java, bundle)
            }
        }
    }
}

/*
 * Shows a company-invite screen: a header with the invite ranking above a two-column grid of
 * recommended products, plus a right menu action that opens the invite record page. configViews
 * builds the adapter and head view holder first, then initData asks the presenter for the ranking
 * and the product list. The presenter calls back loadInviteRankingSuccess and
 * loadInviteRecommendProduct, which fill the header and replace the grid contents. The two
 * requests are independent, so either callback may arrive first. Tapping a product's child view
 * opens that product's detail page by productId.
 */
package com.zalletia.hobay.function.me.companyInvite

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.companyinvite.InviteRankingResp
import com.zalletia.hobay.data.response.companyinvite.InviteRecommendProductResp
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.me.invite.record.CompanyInviteRecordFragKT
import com.zalletia.hobay.utils.getDp
import kotlinx.android.synthetic.main.frag_companyinvite.*

class CompanyInviteFragment2 : BaseFragment(), CommonActivity.OnMenuRightClickListener, CompanyInviteContactKT.View {
    // A single marker row appended after the product list; its item type comes from
    // CompanyInviteAdapter.getFootType, and the span lookup sets its width from that value.
    object HeaderItem : MultiItemEntity {
        override fun getItemType(): Int {
            return CompanyInviteAdapterKT.FOOT
        }
    }

    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity) {
            // Opens inside the host activity, titled by the company_invite string, with an empty
            // argument bundle.
            baseAct.openFragment(baseAct.getString(R.string.company_invite), CompanyInviteFragment2::class.java, Bundle())
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_companyinvite
    val presenter = CompanyInvitePresenter()
    lateinit var adapter: CompanyInviteAdapterKT
    // Null until configViews runs; ranking data delivered before then is dropped by the safe call.
    var headHolder: HeadViewHolderKT? = null

    override fun loadInviteRecommendProduct(data: MutableList<InviteRecommendProductResp>?) {
        if (data != null) {
            // Clearing first makes each delivery replace the list rather than append to it; a null
            // list leaves the previous contents in place.
            adapter.setNewData(null)
            adapter.addData(data)
            adapter.addData(HeaderItem)
        }
    }

    override fun loadInviteRankingSuccess(data: InviteRankingResp?) {
        if (data == null) return
        headHolder?.setData(data)
    }

    override fun getMenuRightIcon(): Int = 0

    override fun getMenuRightTitle(): String = "邀请记录"

    override fun bindRxPresenter(): CompanyInvitePresenter {
        // The view is attached here so that presenter callbacks reach this fragment.
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        adapter = CompanyInviteAdapterKT(null)
        headHolder = HeadViewHolderKT(rv, baseActivity)
        adapter.addHeaderView(headHolder?.itemView)

        rv.layoutManager = GridLayoutManager(mBaseActivity, 2)
        rv.adapter = adapter
        // Items of type 1 take one column, all other rows span both
        adapter.setSpanSizeLookup { _: GridLayoutManager, i: Int ->
            if ((adapter.data[i] as MultiItemEntity).itemType != 1) {
                2
            } else 1
        }
        adapter.setOnItemChildClickListener { _, _, i ->
            ProductDetailAct.start(mBaseActivity, (adapter.data[i] as InviteRecommendProductResp).productId)
        }
        // Passes 15 dp for both spacing values of CommonItemDecoration.
        rv.addItemDecoration(CommonItemDecKT2(15.getDp(), 15.getDp()))
        rv.isNestedScrollingEnabled = false
    }

    override fun initData() {
        presenter.getInviteRanking()
        presenter.getInviteRecommendProduct()
    }

    override fun onMenuRightClick(item: View?) {
        super.openFragment("邀请记录", CompanyInviteRecordFragKT::class.java)
    }

    override fun onPause() {
        super.onPause()
        hideProgress()
    }

}

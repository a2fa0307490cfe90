/*
 * Shows the invite record screen. configViews builds the list with a header, while initData asks
 * the presenter for the invites, and the presenter answers through loadSuccess. loadSuccess fills
 * the total and then shows either the empty layout or the records with a footer. adapter is
 * lateinit and only assigned in configViews, so a result with records must not arrive before
 * configViews has run.
 */
package com.zalletia.hobay.function.me.invite.record

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.companyinvite.MyInviteResp
import com.zalletia.hobay.function.me.assets.CBPCardFragment
import com.zalletia.hobay.function.me.companyInvite.record.CompanyInviteRecordPresenter
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.TextFormatUtils
import kotlinx.android.synthetic.main.frag_companyinvite_record.*

class CompanyInviteRecordFragKT : BaseFragment(), CompanyInviteRecordContactKT.View {

    lateinit var adapter: CompanyInviteRecordAdapterKT

    // Footer shown once the invite list has been loaded
    val footView by lazy { View.inflate(activity, R.layout.layout_companyinvite_loadend, null) }

    // Inflated with the application context and no parent, as soon as the fragment is created.
    val headerView = LayoutInflater.from( App.getInstance() ).inflate( R.layout.item_companyinvite_record_head, null, false )

    // Created with the fragment; bindRxPresenter attaches this view to it.
    val presenter = CompanyInviteRecordPresenter()


    override fun loadSuccess(data: MyInviteResp) {

        // The total is written in both branches, so it appears even when the list is null or has
        // no items.
        if (data.myInvites == null || data.myInvites.size == 0) {

            tvBarterCoupon.text = TextFormatUtils.formatTwoDecimals(data.totalCbp)
            includeEmpty.visibility=View.VISIBLE
        } else {
            includeEmpty.visibility=View.GONE
            tvBarterCoupon.text = TextFormatUtils.formatTwoDecimals(data.totalCbp)
            adapter.setNewData(data.myInvites)
            // The end-of-list footer is added only when there are records.
            adapter.addFooterView( footView )

        }
    }


    override fun bindRxPresenter(): CompanyInviteRecordPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {

        includeEmpty.findViewById<TextView>(R.id.tv_empty_desc).text="您还没有邀请记录"
        // Starts with no data; rows come later from loadSuccess.
        adapter = CompanyInviteRecordAdapterKT(null)
        adapter.setHeaderView(headerView)

        tvLookWallet.setOnClickListener {
            openFragment(getString(R.string.cbp_card), CBPCardFragment::class.java)
        }
        rvRecord.layoutManager = LinearLayoutManager(mActivity)
        rvRecord.adapter = adapter
        rvRecord.addItemDecoration(DIYItemDecoration(self.resources.getColor(R.color.bg_divider_line)))
    }

    override fun initData() {

        // Uses the default flag value of false.
        presenter.getMyInvite()
    }

    override fun getLayoutResId(): Int {
        return  R.layout.frag_companyinvite_record
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

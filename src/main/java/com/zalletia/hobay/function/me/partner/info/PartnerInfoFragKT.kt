/*
 * Shows a partner's account page: it wires click handlers for navigation, asks the presenter to
 * load data, and fills the wallet, income, validity and trading-reward views when the presenter
 * calls back through setPartner and contributionListSuccess. The presenter is built with this
 * fragment as its view, so its results land on the layout views. Clicks either call presenter
 * actions or open other screens directly.
 */
package com.zalletia.hobay.function.me.partner.info

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerContributionResp
import com.zalletia.hobay.data.response.me.partner.PartnerInfoResp
import com.zalletia.hobay.function.me.invite.InviteFragKT
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.partner.certificate.CertificateActivityKT
import com.zalletia.hobay.function.me.partner.high.info.Adapter
import com.zalletia.hobay.function.me.partner.high.qualification.QualificationFragKT as QualificationFragment
import com.zalletia.hobay.function.me.partner.mepartner.MePartnerFragment
import com.zalletia.hobay.function.webview.WebViewFragment
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.view.tv.PartnerNameTextView
import kotlinx.android.synthetic.main.frag_high_partner_info.*

class PartnerInfoFragKT : BaseFragment(), View.OnClickListener, CommonActivity.OnMenuRightClickListener, PartnerInfoContract.IView {

    // The presenter keeps this fragment as its IView, so it is created with the fragment and must
    // be attached before it loads anything.
    private val presenter = PartnerInfoPresenter(this)

    override fun configViews() {
        tv_plan.setOnClickListener(this)
        tv_cheats.setOnClickListener(this)
        tv_consultant.setOnClickListener(this)
        tv_more.setOnClickListener(this)
        tv_approve.setOnClickListener(this)
        tv_partner.setOnClickListener(this)
        tv_identity.setOnClickListener(this)
    }

    override fun initData() {
        // Attach comes before loadData so that results arriving from the load already have a view
        // to deliver to.
        presenter.attachView()
        presenter.loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // The screen title comes from the Environmental bean, not from a string resource.
            CommonActivity.openFragment(context, Environmental.getBean2().partnerInfoTitle, PartnerInfoFragKT::class.java)
        }
    }

    override fun onClick(v: View?) {
        if (v == tv_plan) {  //方案
            presenter.openPlan()
        } else if (v == tv_cheats) {
            WebViewFragment.open(mBaseActivity, AppConstants.NO_PARTNER_INCOME_URL, Environmental.resetPartnerName("示例创收秘籍"));
        } else if (v == tv_consultant) {  //客服
            presenter.dialPhone("Trader_System_Phone")
        } else if (v == tv_more || v == tv_partner) {  //更多
            MePartnerFragment.start(mBaseActivity)
        } else if (v == tv_approve) {
            startActivity(Intent(mBaseActivity, CertificateActivityKT::class.java))
        } else if (v == tv_identity) {
            openFragment(Environmental.resetPartnerName("示例资质"), QualificationFragment::class.java)
        }
    }

    override fun setPartner(resp: PartnerInfoResp) {
        tv_identity.text = resp.agentTypeName
        // If partnerBean is null, only the identity text is set and every other view keeps its
        // layout state.
        resp.partnerBean?.run {
            // A missing wallet shows as the formatted value of 0.00 rather than staying blank.
            tv_cash.text = TextFormatUtils.formatTwoDecimals(this.userWallet?.cash ?: 0.00)
            tv_cbp.text = TextFormatUtils.formatTwoDecimals(this.userWallet?.cbpIncome ?: 0.00)
            //设置收益
            walletDetailList?.forEachIndexed { index, walletDetail ->
                if (index == 0) {
                    // Only the first two wallet entries are shown; further entries are ignored,
                    // and with fewer entries the unused rows are left untouched.
                    setText(walletDetail, first_income, tv_first_income)
                }
                if (index == 1) {
                    setText(walletDetail, second_income, tv_second_income)
                }
            }
            //设置有效期
            val validTime = if (validTime <= 0) null else DateUtils.formatTime(
                    validTime, "yyyy-MM-dd"
            )
            // A validTime of zero or less gives null, which isEmpty treats as empty, so the text
            // is cleared; otherwise the yyyy-MM-dd date follows the prefix.
            tv_time.text = if (TextUtils.isEmpty(validTime)) "" else "有效期%s".format(validTime)

            if (!isValue) {
                // Because run is inline, this return leaves setPartner itself, so ll_h keeps its
                // layout visibility and no reward is shown.
                return
            }
            tv_award.text = "交易奖励   " + TextFormatUtils.formatTwoDecimals(tradingReward)
            // Once the task is over, tv_end is hidden and ll_h gets no click listener; otherwise
            // tapping it opens the order list with argument 2.
            if (isOver) {
                tv_first.text = "恭喜完成交易奖励任务，添加新产品可获取更多奖励"
                tv_end.visibility = View.GONE
            } else {
                ll_h.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        OrderListAct.start(mBaseActivity, 2)
                    }
                })
            }
            // ll_h is made visible in both branches.
            ll_h.visibility = View.VISIBLE
        }

    }

    override fun contributionListSuccess(resps: List<PartnerContributionResp>?) {
        // A new adapter is built on every call, replacing any earlier list.
        val adapter = Adapter()
        adapter.setPartners(resps)
        rv_partner.adapter = adapter
    }

    private fun setText(walletDetail: PartnerInfoResp.WalletDetail, tvTitle: TextView, tvIncome: TextView) {
        // The plus sign is always added, whatever the sign of changes.
        tvIncome.text = "+%s".format(TextFormatUtils.formatAmount(walletDetail.changes))
        val dateStr = DateUtils.formatTime(walletDetail.createTime, "MM-dd")
        // Category 1 is labelled 易贝, and any other value, including a null detail, is labelled 现金,
        // giving a title such as "MM-dd(现金)".
        val type = if (walletDetail?.category == 1) "易贝" else "现金"
        tvTitle.text = "%s(%s)".format(dateStr, type)
    }

    override fun getMenuRightTitle(): String? {
        return App.getInstance().getString(R.string.qr_code)
    }

    override fun onMenuRightClick(item: View?) {
        super.onMenuRightClick(item)
        // The base handler runs first, then the invite screen opens.
        InviteFragKT.start(mBaseActivity)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_high_partner_info;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

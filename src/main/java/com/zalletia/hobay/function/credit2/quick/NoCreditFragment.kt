/*
 * The apply page of quick credit (temporary barter coins), shown while the user has no fast-credit
 * record or the last one ended. Apply first checks that the user may apply (a refusal shows the
 * server's message), then creates the application as a B2B supplier and opens the cash payment of
 * its fee. Once paid, the hosting QuickCreditMainFrag switches to the under-review status page.
 * A fast-credit record this page hears of is handed on to that host.
 */
package com.zalletia.hobay.function.credit2.quick

import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqQuickCreditAppply
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.data.response.credit.RspQuickCreditApply
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs

class NoCreditFragment : BaseFragment(), IQuickCredit.View {

    companion object {
        /** ReqQuickCreditAppply.type of a B2B supplier. */
        const val TYPE_B2B = 1
    }

    private val presenter by lazy { QuickCreditPresenter().apply { attachView(this@NoCreditFragment) } }

    override fun bindRxPresenter(): QuickCreditPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.credit_no_credit

    override fun configViews() {
        requireView().findViewById<View>(R.id.btn_apply).setOnClickListener {
            if (RapidClickGuard.getInstance().isRapidClick) return@setOnClickListener
            apply()
        }
    }

    override fun initData() {
    }

    private fun apply() {
        presenter.checkUserCertify { message, state ->
            if (TextUtils.equals(state, "success")) {
                val req = ReqQuickCreditAppply()
                req.sellerUserId = UserPrefs.getInstance().userId
                req.type = TYPE_B2B
                presenter.createCreditAppply(req) { pay(it) }
            } else {
                ToastUtils.showToast(if (TextUtils.isEmpty(message)) "暂时无法申请, 请稍后重试" else message)
            }
        }
    }

    private fun pay(apply: RspQuickCreditApply) {
        val bean = PayBean()
        bean.price = apply.totalPayAmount
        bean.payTitle = apply.tradeNum
        CashPayActKT.start(mBaseActivity, bean) {
            (parentFragment as? QuickCreditMainFrag)?.startStatus(1)
        }
    }

    override fun getMyFastCreditSuccess(credit: RspMyFastCredit?) {
        (parentFragment as? QuickCreditMainFrag)?.getMyFastCreditSuccess(credit)
    }
}

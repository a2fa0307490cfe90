/*
 * Recharges the cash wallet: the user types an amount and picks Alipay or WeChat; the presenter
 * creates the recharge order and its trade number is paid through the chosen SDK (BasePayActKT).
 * A finished payment opens the result page (RechargeCashSuccessFragKT) with the amount and the
 * way of paying, and this screen closes with RESULT_OK. With no wallet app on the device the
 * payment does not finish and the screen stays open.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.account_act_recharge_cash.*

class RechargeCashActKT : BasePayActKT(), View.OnClickListener, RechargeCashContract.View {

    private val presenter = RechargeCashPresenter(this)

    /** Alipay unless the user picks WeChat. */
    private var payMethod = PayMethod.ALIBABA
    private var money = 0.0
    private var tradeNum: String? = null

    override fun bindRxPresenter(): RechargeCashPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.account_act_recharge_cash
    }

    override fun configViews() {
        iv_back.setOnClickListener(this)
        tv_alibaba.setOnClickListener(this)
        tv_wechat.setOnClickListener(this)
        btn_recharge.setOnClickListener(this)
        selectMethod(payMethod)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> onBackPressed()
            tv_alibaba -> selectMethod(PayMethod.ALIBABA)
            tv_wechat -> selectMethod(PayMethod.WEI_CHAT)
            btn_recharge -> recharge()
        }
    }

    private fun selectMethod(method: PayMethod) {
        payMethod = method
        tv_alibaba.isSelected = method == PayMethod.ALIBABA
        tv_wechat.isSelected = method == PayMethod.WEI_CHAT
    }

    private fun recharge() {
        val text = et_recharge_money.text.toString().trim()
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请输入充值金额")
            return
        }
        val amount = text.toDoubleOrNull()
        if (amount == null || amount <= 0) {
            ToastUtils.showToast("请输入正确的金额")
            return
        }
        money = amount
        presenter.order(amount, payMethod)
    }

    override fun orderSuccess(tradeNum: String, payMethod: PayMethod) {
        this.tradeNum = tradeNum
        when (payMethod) {
            PayMethod.WEI_CHAT -> payWeichat(tradeNum)
            else -> payAlbaba(tradeNum)
        }
    }

    override fun getTradeNum(): String? {
        return tradeNum
    }

    override fun paySuccess(payMethod: PayMethod) {
        val bundle = Bundle().apply {
            putDouble(RechargeCashSuccessFragKT.PAY_MONEY, money)
            putString(RechargeCashSuccessFragKT.PAY_METHOD, payMethod.name)
        }
        CommonActivity.start(this, "充值成功", RechargeCashSuccessFragKT::class.java, bundle)
        super.paySuccess(payMethod)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RechargeCashActKT::class.java))
        }
    }
}

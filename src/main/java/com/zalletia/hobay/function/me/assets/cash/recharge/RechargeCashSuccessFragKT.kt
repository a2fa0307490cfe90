/*
 * Shows the outcome of a cash-wallet recharge: the amount and the payment method name are read
 * from the fragment arguments, and the finish button closes the hosting activity. Callers put
 * PAY_MONEY as a double and PAY_METHOD as a PayMethod name.
 */
package com.zalletia.hobay.function.me.assets.cash.recharge

import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.utils.TextFormatUtils

/** 充值现金钱包成功  */
class RechargeCashSuccessFragKT : BaseFragment() {

    companion object {
        @JvmStatic
        val PAY_METHOD = "payMethod"

        @JvmStatic
        val PAY_MONEY = "payMoney"
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_recharge_cash_success
    }

    override fun configViews() {
        val btnFinish = requireView().findViewById<Button>(R.id.btn_finish)
        btnFinish.setOnClickListener { finishActivity() }
        val bundle = arguments
        // With no arguments bundle a null amount is passed on, while a bundle missing the key
        // yields 0.0.
        TextFormatUtils.setIconAmount(
            bundle?.getDouble(PAY_MONEY),
            requireView().findViewById(R.id.tv_pay_money)
        )
        val payMethod = requireView().findViewById<TextView>(R.id.tv_pay_method)
        val payMethodTmp = bundle?.getString(PAY_METHOD)
        // Anything other than the ALIBABA name, including a missing value, shows WeChat pay.
        val method = if (payMethodTmp == PayMethod.WEI_CHAT.name) {
            "微信支付"
        } else if (payMethodTmp == PayMethod.ALIBABA.name) {
            "支付宝支付"
        } else {
            "微信支付"
        }
        payMethod.text = method
    }

    /**
     * Nothing to load, because all data arrives through the arguments.
     */
    override fun initData() = Unit
}

/*
 * Pays an order in cash money: from the cash account with the pay password, or through Alipay or
 * WeChat. The order comes as the "payArg" PayBean extra (payTitle is the trade number, price less
 * originalPrice the amount). The cash account is offered only when its balance covers the amount.
 * On success a PaySuccessBean is posted on RxBus code 1, which start listens for to call the
 * caller's callback, and the screen closes with RESULT_OK.
 */
package com.zalletia.hobay.function.pay.cash

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.base.view.pay.PaySuccessBean
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.commerce_act_cash_pay.*

class CashPayActKT : BasePayActKT(), View.OnClickListener, CashPayContract.View {

    private val presenter = CashPayPresenter(this)

    private var payBean: PayBean? = null

    private var payMoney = 0.0

    /** Null until the user picks a way to pay. */
    private var payMethod: PayMethod? = null

    private var wallet: MyWallet? = null

    override fun bindRxPresenter(): CashPayPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.commerce_act_cash_pay
    }

    override fun configViews() {
        iv_back.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        tv_cash_pay.setOnClickListener(this)
        tv_alibaba.setOnClickListener(this)
        tv_wechat.setOnClickListener(this)
        tv_center.setText(R.string.pay_method)
    }

    override fun initData() {
        val bean = intent?.getParcelableExtra<PayBean>(PayBean.EXTRA_ARG)
        if (bean == null) {
            super.finish()
            return
        }
        payBean = bean
        payMoney = TextFormatUtils.subtractPrecise(bean.price, bean.originalPrice)
        tv_order_name.text = bean.payDesc
        tv_pay_money.text = TextFormatUtils.formatYuanFixed(payMoney)
        presenter.loadWallet()
    }

    override fun showWallet(wallet: MyWallet?) {
        this.wallet = wallet
        val cash = wallet?.myCashWallet?.cash ?: 0.0
        tv_cash_balance.text = String.format("余额: %s", TextFormatUtils.formatYuanFixed(cash))
        if (cash >= payMoney) {
            if (payMethod == null) selectMethod(PayMethod.CASH)
        } else {
            tv_cash_pay.isEnabled = false
            if (payMethod == PayMethod.CASH) selectMethod(null)
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_back -> onBackPressed()
            tv_cash_pay -> {
                val cash = wallet?.myCashWallet?.cash
                if (cash == null || cash < payMoney) {
                    ToastUtils.showToast("余额不足,请选择其他支付方式")
                } else {
                    selectMethod(PayMethod.CASH)
                }
            }
            tv_alibaba -> selectMethod(PayMethod.ALIBABA)
            tv_wechat -> selectMethod(PayMethod.WEI_CHAT)
            btn_pay -> pay()
        }
    }

    /** Marks the chosen row; the others lose their mark. */
    private fun selectMethod(method: PayMethod?) {
        payMethod = method
        tv_cash_pay.isSelected = method == PayMethod.CASH
        tv_alibaba.isSelected = method == PayMethod.ALIBABA
        tv_wechat.isSelected = method == PayMethod.WEI_CHAT
        tv_pay_way.text = when (method) {
            PayMethod.CASH -> getString(R.string.cash)
            PayMethod.ALIBABA -> getString(R.string.alibaba)
            PayMethod.WEI_CHAT -> getString(R.string.pay_wechat)
            else -> ""
        }
    }

    private fun pay() {
        val tradeNum = payBean?.payTitle ?: return
        when (payMethod) {
            PayMethod.CASH -> super.needPayPassword(payMoney, { password -> super.payCash(tradeNum, password) }, true)
            PayMethod.ALIBABA -> super.payAlbaba(tradeNum)
            PayMethod.WEI_CHAT -> super.payWeichat(tradeNum)
            else -> ToastUtils.showToast("请选择支付方式")
        }
    }

    override fun getTradeNum(): String? {
        return payBean?.payTitle
    }

    override fun paySuccess(payMethod: PayMethod) {
        val item = PaySuccessBean(payMethod, getTradeNum())
        val result = payCBPResponse
        item.amount = result?.totalPayAmount ?: payMoney
        if (result != null) item.balance = result.totalCommissionFee
        RxBus.getDefault().post(1, item)
        super.setResult(RESULT_OK)
        super.finish()
    }

    companion object {

        /** The latest start per trade number; only its subscription delivers the callback. */
        private val pendingCallbacks = HashMap<String?, Any>()

        /**
         * Opens the cash payment of payBean; successCallBack runs once when the payment of this
         * trade number succeeds. The subscription belongs to the calling activity.
         */
        @JvmStatic
        fun start(context: BaseActivity, payBean: PayBean, successCallBack: ((PaySuccessBean) -> Unit)) {
            val intent = Intent(context, CashPayActKT::class.java)
            intent.putExtra(PayBean.EXTRA_ARG, payBean)
            onPaySuccess(context, payBean, successCallBack)
            context.startActivity(intent)
        }

        /**
         * Subscribes successCallBack on the calling activity for payBean's trade number: it runs
         * once, and only for the latest start of that trade (cash or CBP).
         */
        @JvmStatic
        fun onPaySuccess(context: BaseActivity, payBean: PayBean, successCallBack: ((PaySuccessBean) -> Unit)) {
            val token = Any()
            pendingCallbacks[payBean.payTitle] = token
            context.addDisposable(RxBus.toObservable(1).subscribe(Consumer<Any> {
                if (it is PaySuccessBean && TextUtils.equals(payBean.payTitle, it.title)
                        && pendingCallbacks[payBean.payTitle] === token) {
                    pendingCallbacks.remove(payBean.payTitle)
                    successCallBack(it)
                }
            }).build())
        }

        @JvmStatic
        fun pay(context: BaseActivity, payBean: PayBean, successCallBack: ((PaySuccessBean) -> Unit)) {
            start(context, payBean, successCallBack)
        }
    }
}

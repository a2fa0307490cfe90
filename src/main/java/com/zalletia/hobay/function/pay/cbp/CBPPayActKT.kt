/*
 * Runs the payment screen for an order passed in as the "payArg" PayBean extra. initData fills the
 * order and amount views and starts presenter queries, whose answers come back through the
 * CBPPayContract.View callbacks. SelectPayAccountDialog holds the wallet from myPayWaySuccess, and
 * every change of method goes through checkPayMethod and changePayMethod, which redraw the
 * balance, service fee and payable amount from payMoney, the wallet and the ChargePay from
 * queryCommission. pay sends the two third-party methods straight to the base class and sends
 * wallet methods through a password prompt to inputPassword. On success a PaySuccessBean is posted
 * on RxBus code 1, which the companion start method listens for so it can call the caller's
 * callback.
 */
package com.zalletia.hobay.function.pay.cbp

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.base.view.pay.PaySuccessBean
import com.zalletia.hobay.data.response.auction.AuctionSignResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.wallet.ActStartResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.application.auction.cbp.GetCreditFragKT
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.zalletia.hobay.function.main.me2.item.MeUserInfoView
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.rxbus.RxBus
import kotlinx.android.synthetic.main.act_cbp_pay.*
import java.util.Locale

class CBPPayActKT : BasePayActKT(), View.OnClickListener, CBPPayContract.View {

    /**
     * Built with this view, and bindRxPresenter hands the same instance to the base class, so
     * queries and callbacks share one presenter.
     */
    private val presenter = CBPPayPresenter(this)

    /**
     * 支付信息
     */
    private var payBean: PayBean? = null

    /**
     * Assigned only in initData once payBean is known, so anything reading it before initData runs
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var dialog: SelectPayAccountDialog

    private var gradeInfo: GradeInfoResp? = null

    /**
     * 支付金额
     */
    private var payMoney = 0.0

    /**
     * 冻结资金
     */
    private var isFreeze = false

    /**
     * Null until the first changePayMethod call; pay refuses to go on while it is null.
     */
    private var payMethod: PayMethod? = null

    /**
     * Share wallet picked in the dialog; only the SHARE_CBP branches read it.
     */
    private var kinship: MyWallet.MyKinshipBean? = null

    /**
     * Fee quote from queryCommission; while it is null, selectCBPPay treats both commissions as
     * 0.0.
     */
    private var charge: ChargePay? = null


    override fun bindRxPresenter(): CBPPayPresenter {
        return presenter
    }

    override fun configViews() {
        iv_back.setOnClickListener(this)
        btn_pay.setOnClickListener(this)
        tv_replace_pay.setOnClickListener(this)
        tv_up_quota.setOnClickListener(this)
        tv_recharge.setOnClickListener(this)
        tv_center.setText(R.string.apply_pay)
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_cbp_pay
    }

    override fun initData() {
        // A missing or unreadable extra closes the screen at once, before any view or dialog is
        // set up.
        payBean = intent?.getParcelableExtra<PayBean>("payArg")
        if (payBean == null) {
            super.finish()
            return
        }
        payBean?.let {
            if (it.enabled) {
                // The freeze state is only queried for enabled orders, so isFreeze stays false
                // otherwise.
                presenter.queryFreeze()
            }
            if (it.hasDefinition() && it.timestamp > 0L) {
                presenter.queryCbpAndDefinition(it.timestamp)
            }
            // Coupon value is taken off before any method is chosen, e.g. price 50 and
            // originalPrice 5 give payMoney 45.
            payMoney = TextFormatUtils.subtractPrecise(it.price, it.originalPrice)
            tv_order_name.text = it.payDesc
            TextFormatUtils.setIconAmount(it.price, tv_order_money)
            TextFormatUtils.setIconAmount(payMoney, tv_pay_money)
            dialog = SelectPayAccountDialog(this@CBPPayActKT)
            // Every pick in the dialog goes through checkPayMethod, so coupon pricing is settled
            // before the view is redrawn.
            dialog.setSelectCallBack { method: PayMethod, ship: MyWallet.MyKinshipBean?
                ->
                checkPayMethod(ship, method)
            }
            dialog.setPayMonet(payMoney)
            // Grade and discount rates are only fetched and shown for type 1 orders.
            if (it.count == 1) {
                presenter.queryPayGradeInfo()
            }
            if (it.originalPrice > 0) {
                tv_coupon_price.typeface = TextFormatUtils.getIconTypeface()
                tv_coupon_price.text = "-" + TextFormatUtils.withIconPrefix(
                    TextFormatUtils.formatNumber(it.originalPrice, true))
            } else {
                coupon_price.visibility = View.GONE
                tv_coupon_price.visibility = View.GONE
                coupon_title.visibility = View.GONE
            }
            // Queried last because its callback calls changePayMethod, which needs dialog and
            // payMoney to be set already.
            presenter.queryMyPayWay()
        }
    }

    /**
     * changeNeedMoney must run before changePayMethod, because the fee and amount views redrawn
     * there read payMoney. kinship is stored first for the same reason, since the SHARE_CBP branch
     * reads it.
     */
    private fun checkPayMethod(ship: MyWallet.MyKinshipBean?, payMethod: PayMethod) {
        if (isCPBCoupon()) {
            changeNeedMoney(payMethod)
            if (isCashPay(payMethod)) {
                TipDialog(this)
                    .setTitleText("您当前选用了平台优惠券，若使用微信、支付宝、现金账户支付，则不可使用该优惠券。")
                    .setConfirmText("我知道了")
                    .show()
            }
        }
        kinship = ship
        changePayMethod(payMethod)
    }

    /**
     * WEI_CHAT, ALIBABA and CASH count as cash-type methods; every other method returns false.
     */
    private fun isCashPay(payMethod: PayMethod): Boolean {
        when (payMethod) {
            PayMethod.WEI_CHAT, PayMethod.ALIBABA, PayMethod.CASH -> {
                return true
            }
            else -> {
                return false
            }
        }
    }


    /**
     * 判断当前用的是优惠券，切换支付方式，价钱变动
     */
    private fun changeNeedMoney(payMethod: PayMethod) {
        // Always starts again from originalPrice, so switching back to a non-cash method restores
        // the full coupon. Example: price 100, originalPrice 30, payAmount 10; a cash method gives
        // coupon 20 and payMoney 80, any other method gives coupon 30 and payMoney 70.
        payBean?.let {
            var couponMoney = it.originalPrice
            if (isCPBCoupon()) {
                if (isCashPay(payMethod)) {
                    couponMoney = TextFormatUtils.subtractPrecise(couponMoney, it.payAmount)
                }
            }
            payMoney = TextFormatUtils.subtractPrecise(it.price, couponMoney)
            TextFormatUtils.setIconAmount(payMoney, tv_pay_money)
            tv_coupon_price.text = String.format(Locale.CHINA, "-%s",
                TextFormatUtils.withIconPrefix(TextFormatUtils.formatNumber(couponMoney, true)))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so fees are queried again when the user returns from recharge or
        // credit screens.
        presenter.queryChargeForOrders(payBean!!.payTitle)
    }

    override fun onClick(view: View?) {
        when (view) {
            iv_back -> {
                super.onBackPressed()
            }
            btn_pay -> {
                pay()
            }
            tv_replace_pay -> {
                dialog.show()
            }
            tv_up_quota -> {
                super.openFragment(getString(R.string.barter_credit), CreditFragKT::class.java)
            }

            tv_recharge -> {
                RechargeFragKT.start(mContext)
            }
        }
    }

    private fun pay() {
        val method = payMethod
        if (method == null) {
            ToastUtils.showToast("请选择支付方式")
            return
        } else when (method) {
            // Third-party methods return here, before the balance checks and the password prompt.
            PayMethod.ALIBABA -> {
                //支付宝支付
                super.payAlbaba(payBean!!.payTitle)
                return
            }
            PayMethod.WEI_CHAT -> {
                //微信支付
                super.payWeichat(payBean!!.payTitle)
                return
            }
            else -> {
            }
        }
        if (payMethod == PayMethod.CBP) {
            // A missing wallet counts as a balance of 0.0, so any positive payMoney is then
            // refused.
            if (payMoney > (dialog.wallet?.myWallet?.available ?: 0.0)) {
                ToastUtils.showToast("余额不足,请选择其他支付方式")
                return
            }
        }
        if (payMethod == PayMethod.SUPER) {
            if (payMoney > (dialog.wallet?.myStorageUserWallet?.available ?: 0.0)) {
                ToastUtils.showToast("余额不足")
                return
            }
        }
        // The password reaches inputPassword only through this callback; the payment itself is
        // sent from there.
        super.needPayPassword(null) {
            inputPassword(it)
        }
    }

    private fun inputPassword(password: String) {
        val tradeNum = payBean!!.payTitle
        val method = payMethod
        if (method != null) {
            when (method) {
                PayMethod.SHARE_CBP -> {
                    // The ids come from the kinship picked in the dialog; a null kinship makes the
                    // !! throw.
                    val shareWalletId = kinship?.shareWalletId
                    val shareWalletUserId = kinship?.shareWalletUserId
                    super.payShareCBP(shareWalletId!!, shareWalletUserId!!, password, tradeNum)
                }
                PayMethod.SHARE_WAGES_CBP -> {
                    val shareWalletId = dialog.wallet!!.myWages.shareWalletId
                    val shareWalletUserId = dialog.wallet!!.myWages.shareWalletUserId
                    super.payShareWagesCBP(shareWalletId, shareWalletUserId, password, tradeNum)
                }
                PayMethod.CASH -> {
                    super.payCash(tradeNum, password)
                }
                // These three share one base-class call, which is given the field payMethod.
                PayMethod.CBP, PayMethod.SUPER, PayMethod.VOUCHER -> {
                    super.pay(password, tradeNum, payMethod)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 更改界面
     */
    private fun changePayMethod(method: PayMethod) {
        payMethod = method
        isFreezeAssets()
        val wallet = dialog.wallet
        pay_balance.visibility = View.VISIBLE
        tv_up_quota.visibility = View.GONE
        tv_recharge.visibility = View.GONE
        tv_have_service.text = ""
        var balanceTxt = ""
        var haveName = ""
        when (method) {
            PayMethod.CBP -> {
                haveName = wallet?.myWallet?.payWayName ?: ""
                balanceTxt = TextFormatUtils.withIconPrefix(
                    TextFormatUtils.formatNumber(wallet?.myWallet?.available, true))
                tv_have_service.text = TextFormatUtils.formatYuanFixed(wallet?.myWallet?.commission)
                selectCBPPay(method)
            }
            PayMethod.CASH -> {
                haveName = wallet?.myCashWallet?.payWayName ?: ""
                balanceTxt = TextFormatUtils.formatYuanFixed(wallet?.myCashWallet?.cash)
            }
            PayMethod.VOUCHER -> {
                haveName = wallet?.myCoupon?.payWayName ?: ""
                balanceTxt = TextFormatUtils.withIconPrefix(
                    TextFormatUtils.formatNumber(wallet?.myCoupon?.available, true))
            }
            PayMethod.SHARE_CBP -> {
                haveName = kinship?.payWayName ?: ""
                balanceTxt = TextFormatUtils.withIconPrefix(
                    TextFormatUtils.formatNumber(kinship?.available, true))
            }
            PayMethod.SHARE_WAGES_CBP -> {
                haveName = wallet?.myWages?.payWayName ?: ""
                balanceTxt = TextFormatUtils.withIconPrefix(
                    TextFormatUtils.formatNumber(wallet?.myWages?.available, true))
            }
            PayMethod.WEI_CHAT -> {
                haveName = getString(R.string.pay_wechat)
                // INVISIBLE keeps the balance row's space in the layout while hiding it for
                // third-party methods.
                pay_balance.visibility = View.INVISIBLE
            }
            PayMethod.ALIBABA -> {
                haveName = getString(R.string.alibaba)
                pay_balance.visibility = View.INVISIBLE
            }
            PayMethod.SUPER -> {
                haveName = wallet?.myStorageUserWallet?.payWayName ?: ""
                balanceTxt = TextFormatUtils.withIconPrefix(
                    TextFormatUtils.formatNumber(wallet?.myStorageUserWallet?.available, true))
                tv_have_service.text = TextFormatUtils.formatYuanFixed(wallet?.myWallet?.commission)
                selectCBPPay(method)
            }
        }
        // Only CBP and SUPER show service-fee rows; every other method calls notService, which
        // zeroes the fee views and shows plain payMoney again.
        if (method == PayMethod.CBP || method == PayMethod.SUPER) {
            service_title.visibility = View.VISIBLE
            service_balance.visibility = View.VISIBLE
            tv_have_service.visibility = View.VISIBLE
        } else {
            notService()
            service_title.visibility = View.GONE
            service_balance.visibility = View.GONE
            tv_have_service.visibility = View.GONE
        }
        have_money.text = haveName
        tv_have_money.text = balanceTxt
        tv_have_money.typeface = TextFormatUtils.getIconTypeface()
    }

    override fun checkStockSuccess(state: Int) {
        // States 1 and 2 limit the dialog to cash payment.
        dialog.onlyCashPay(state == 1 || state == 2)
    }

    private fun notService() {
        tv_service.text = TextFormatUtils.formatYuanFixed(0.0)
        tv_pay_service.text = TextFormatUtils.formatYuanFixed(0.0)
        TextFormatUtils.setIconAmount(0.0, tv_transaction_rate)
        TextFormatUtils.setIconAmount(payMoney, tv_pay_money)
    }

    private fun isFreezeAssets() {
        if (payMethod == PayMethod.CBP && isFreeze) {
            tv_freeze.visibility = View.VISIBLE
        } else {
            tv_freeze.visibility = View.INVISIBLE
        }
    }

    override fun getTradeNum(): String? {
        return payBean?.payTitle;
    }

    /**
     * The payable amount shown includes the cbp commission. Example: payMoney 80 plus
     * cbpCommission 2 gives 82, and with 81 available tv_up_quota appears. The quota hint is
     * skipped for SUPER, but the recharge hint is checked for both CBP and SUPER.
     */
    private fun selectCBPPay(payMethod: PayMethod) {
        val pm = TextFormatUtils.addPrecise(payMoney, charge?.cbpCommission ?: 0.0)
        val wallet = dialog.wallet
        val available = wallet?.myWallet?.available ?: 0.0
        if (payMethod != PayMethod.SUPER) {
            if (pm > available) {
                tv_up_quota.visibility = View.VISIBLE
            }
        }

        // Recharge is offered when the cash commission due is more than the myWallet commission
        // balance.
        if ((charge?.cashCommission ?: 0.0) > (wallet?.myWallet?.commission ?: 0.0)) {
            tv_recharge.visibility = View.VISIBLE
        }
        TextFormatUtils.setIconAmount(charge?.cbpCommission, tv_transaction_rate)
        tv_service.text = TextFormatUtils.formatYuanFixed(charge?.cashCommission)
        TextFormatUtils.setIconAmount(pm, tv_pay_money)
        tv_pay_service.text = tv_service.text
        tv_pay_service.typeface = TextFormatUtils.getIconTypeface()
    }

    /**
     * This answer may come before or after a method is chosen, so the freeze notice is checked
     * again here.
     */
    override fun queryFreeze(isFreeze: Boolean) {
        this.isFreeze = isFreeze
        isFreezeAssets()
    }

    override fun myPayWaySuccess(wallet: MyWallet?) {
        dialog.wallet = wallet
        // A wallet refresh keeps the current method; the first load defaults to CBP.
        if (payMethod != null) {
            changePayMethod(payMethod!!)
        } else {
            changePayMethod(PayMethod.CBP)
        }

    }

    override fun queryPayGradeInfoSuccess(gradeInfo: GradeInfoResp?) {
        this.gradeInfo = gradeInfo
        gradeInfo?.let {
            // Ratios are stored as fractions, so 0.05 shows as 5%.
            tv_cbp_rate_o.text = "${TextFormatUtils.multiplyFormatted(it.basicsCbpRatio, 100.00)}%"
            tv_service_rate_o.text = "${TextFormatUtils.multiplyFormatted(it.basicsCommissionRatio, 100.00)}%"
            if (TextUtils.equals(it.currentGradeName, it.basicsGradeName)) {
                tv_level_title.text = it.currentGradeName
            } else {
                // The discount is the ratio of the user's summed rates to the basic summed rates,
                // times 10. Example: (0.03 + 0.01) / (0.05 + 0.03) = 0.5, shown as 5.
                val a = it.myCbpRatio + it.myCommissionRatio
                val b = it.basicsCbpRatio + it.basicsCommissionRatio
                val multiply = TextFormatUtils.multiplyFormatted(a / b, 10.00)
                tv_level_title.text = String.format("%s享受%s折优惠", it.currentGradeName, multiply)
            }
            if (it.currentCommissionRatio != it.basicsCommissionRatio) {
                // The basic rate is struck through only when the current rate differs, and the
                // current rate is then written beside it.
                tv_service_rate_o.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
                tv_service_rate.text = "${TextFormatUtils.multiplyFormatted(it.currentCommissionRatio, 100.00)}%"
            }
            if (it.currentCbpRatio != it.basicsCbpRatio) {
                tv_cbp_rate_o.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间加线
                tv_cbp_rate.text = "${TextFormatUtils.multiplyFormatted(it.currentCbpRatio, 100.00)}%"
            }
            // gradeId is taken as starting at 1, so grade 1 maps to icon index 0.
            tv_level_title.setCompoundDrawablesWithIntrinsicBounds(
                MeUserInfoView.creditGrade[it.gradeId - 1], 0, 0, 0)
        }
    }

    override fun actStart(resp: ActStartResp?) {
        if (resp != null) {
            // The banner stays hidden unless a response arrives.
            iv_515.visibility = View.VISIBLE
            ImageLoader.loadWithPlaceholder(iv_515, resp.imgUrl, R.drawable.ic_me_515)
        }
    }

    override fun queryCommission(chargeForOrders: ChargePay) {//获取服务费
        // Fees are zeroed before being stored, so a disabled order never shows or adds service
        // charges.
        payBean?.let {
            if (!it.enabled) {//如果没金钱 特色 请求接口回来 金钱为零
                chargeForOrders.cashCommission = 0.0
                chargeForOrders.cbpCommission = 0.0
            }
        }

        this.charge = chargeForOrders//赋值 计算价格 一个完整的ChargePay
        if (payMethod == PayMethod.CBP || payMethod == PayMethod.SUPER) {//平台币支付 才计算服务费
            // When fees arrive after a CBP or SUPER method is already chosen, they are redrawn
            // here; otherwise a later changePayMethod picks up the stored charge.
            selectCBPPay(payMethod!!)
        }
    }

    override fun paySuccess(payMethod: PayMethod) {
        payCBPResponse.let { result ->
            val rxBus = RxBus.getDefault()
            val item = PaySuccessBean(payMethod, getTradeNum())
            if (result != null) {
                // The server result's totals are used when present; otherwise the locally computed
                // payMoney is reported.
                item.amount = result.totalPayAmount
                item.balance = result.totalCommissionFee
            } else {
                item.amount = this.payMoney
            }
            // Posted on code 1, where the subscriber from start only accepts beans whose title
            // equals the order's tradeNum.
            rxBus.post(1, item)
            // RESULT_OK is set before finish so the caller gets the result along with the closing
            // activity.
            super.setResult(RESULT_OK)
            super.finish()
        }
    }

    override fun marketList(data: MarketStateResp?) {
        if (data != null) {
            dialog.canMarket(data.isMember())
        }
    }

    /**
     * With no payBean there is never a coupon.
     */
    private fun isCPBCoupon(): Boolean {
        payBean?.let {
            return it.hasAmount()
        }
        return false
    }

    override fun queryCbpAndDefinitionSuccess(result: AuctionSignResp?) {
        // The prompt appears only when the result reports too little cbp; the right button opens
        // the credit application with the order timestamp.
        if (result != null && !result.cbpEnough) {
            SelectDialog(this)
                .setTitleText("亲，当前可用易贝不足以支付，您可以申请易贝后再支付或使用现金支付哦！")
                .setLeftText("现金支付")
                .setRightText("申请易贝")
                .setRightListener(View.OnClickListener {
                    GetCreditFragKT.start(this, payBean?.timestamp, result)
                })
                .show()
        }
    }

    companion object {

        @JvmStatic
        fun start(context: BaseActivity, payBean: PayBean, successCallBack: ((PaySuccessBean) -> Unit)) {
            if (payBean.isStatusValid()) {
                CashPayActKT.start(context, payBean, successCallBack)
            } else {
                val intent = Intent(context, CBPPayActKT::class.java)
                intent.putExtra("payArg", payBean)
                // Subscribed before startActivity so no success event is missed. The disposable
                // belongs to the calling activity, so the listener lives as long as the caller.
                // Matching by tradeNum ignores successes from other orders, and only the latest
                // start of an order passes a success on.
                CashPayActKT.onPaySuccess(context, payBean, successCallBack)

                context.startActivity(intent)

            }
        }
    }
}

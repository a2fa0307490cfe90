/*
 * Runs the payment step of a checkout screen: subclasses call one of the pay methods with a trade
 * number, and BasePayPresenter does the request. Wallet, voucher and shared-wallet payments build
 * a PayCBPReq whose payType comes from PayMethod. WeChat results come back on RxBus code 5, and
 * Alipay results come back on payHandler. Every path that succeeds ends in paySuccess, which
 * broadcasts a PayItem, sets RESULT_OK and finishes the activity. Leaving through the back button
 * needs a confirmation and returns CANCEL_PAY instead.
 */
package com.zalletia.hobay.base.view.pay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.alipay.sdk.app.PayTask
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.response.cash.PayCBPResponse
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT
import com.zalletia.hobay.utils.SecuritySP
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.PayPasswordEditText
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import io.reactivex.functions.Consumer

abstract class BasePayActKT : BaseActivity(), BasePayContract.View {
    companion object {
        /**
         * Result code set when the user confirms leaving without paying; it differs from
         * Activity.RESULT_OK (-1) and RESULT_CANCELED (0), so callers can tell the two apart.
         */
        @JvmStatic
        val CANCEL_PAY = 34

        @JvmStatic
        fun needPayPassword(payMoney: Double?, callBack: (password: String) -> Unit, isRmb: Boolean, context: BaseActivity) {
            val userInfo = UserInfoUtils.getInstance()
            if (userInfo.isPayPasswordSet) {
                // 弹出支付密码弹框
                val builder = AlertDialog.Builder(context, R.style.ShareStyle)
                val view = View.inflate(context, R.layout.dialog_confirm_pay, null)
                val dialog = builder.setView(view).show()
                val tvAmount: TextView = view.findViewById(R.id.tv_amount)
                // A null payMoney hides the amount view and its two labels.
                if (payMoney == null) setGone(true, tvAmount, view.findViewById<TextView>(R.id.money), view.findViewById<TextView>(R.id.view))
                // isRmb picks fixed yuan formatting; otherwise the amount is drawn with an icon by
                // TextFormatUtils.setIconAmount.
                if (isRmb) {
                    tvAmount.text = TextFormatUtils.formatYuanFixed(payMoney)
                } else {
                    TextFormatUtils.setIconAmount(payMoney, tvAmount)
                }

                val pasInput = view.findViewById<View>(R.id.et_password) as PayPasswordEditText
                // 密码输入结束后，关闭弹框
                pasInput.setInputEndListener(object : PayPasswordEditText.InputEndListener {
                    override fun inputResult(password: String?) {
                        // Dismissing before the callback fires the dismiss listener, which hides
                        // the keyboard before the caller starts its payment request.
                        dialog.dismiss()
                        // The callback receives the result of SecuritySP.encryptionPossword, not
                        // the raw digits typed.
                        callBack(SecuritySP.encryptionPossword(password))
                    }
                })

                dialog.setOnDismissListener {
                    // 关闭弹框后隐藏输入法
                    context.hideSoftInputFromWindow(tvAmount)
                }
                // 延迟显示输入法
                pasInput.requestFocus()
                // post defers the keyboard request until the view's queued work runs, after the
                // dialog view has been attached and focused.
                pasInput.post {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(pasInput, 0)
                }
            } else {
                PayPasswordDialogs.showSetPayPasswordDialog(context)
            }
        }
    }

    /**
     * Bound to this view for the activity's lifetime and detached in onDestroy.
     */
    private val basePresenter = BasePayPresenter(this)

    val payCBPResponse: PayCBPResponse? get() = basePresenter.payCBPResponse

    /**
     * Open so subclasses can supply the request that initRxBus matches WeChat responses against.
     */
    open val wechatPayReq: PayReq? get() = basePresenter.wechatPayReq

    override fun onStart() {
        super.onStart()
        // The presenter is started on every onStart, not just the first.
        basePresenter.start()
    }

    fun payAlbaba(tradeNum: String) = basePresenter.payAlibaba(tradeNum)

    fun payWeichat(tradeNum: String) = basePresenter.payWeichat(tradeNum)

    fun pay(password: String, tradeNum: String, payMethod: PayMethod?) {
        // A null payMethod sends nothing.
        payMethod?.let {
            val cbpReq = PayCBPReq().apply {
                tradeNUm = tradeNum
                payType = it.type
            }
            basePresenter.payCBP(password, cbpReq, it)
        }
    }

    fun payWallet(password: String, tradeNum: String) = pay(password, tradeNum, PayMethod.CBP)

    fun payWelfare(password: String, tradeNum: String) = pay(password, tradeNum, PayMethod.VOUCHER)

    /**
     * Shared-wallet payments also carry the wallet and wallet-owner ids; payShareCBP below differs
     * only in its PayMethod.
     */
    fun payShareWagesCBP(shareWalletId: Long, shareWalletUserId: Long, password: String, tradeNum: String) {
        val cbpReq = PayCBPReq().apply {
            payType = PayMethod.SHARE_WAGES_CBP.type
            tradeNUm = tradeNum
            this.shareWalletId = shareWalletId
            this.shareWalletUserId = shareWalletUserId
        }
        basePresenter.payCBP(password, cbpReq, PayMethod.SHARE_WAGES_CBP)
    }

    fun payShareCBP(shareWalletId: Long, shareWalletUserId: Long, password: String, tradeNum: String) {
        val cbpReq = PayCBPReq().apply {
            payType = PayMethod.SHARE_CBP.type
            tradeNUm = tradeNum
            this.shareWalletId = shareWalletId
            this.shareWalletUserId = shareWalletUserId
        }
        basePresenter.payCBP(password, cbpReq, PayMethod.SHARE_CBP)
    }

    fun payCash(tradeNum: String, payPassword: String) = basePresenter.payWithPassword(tradeNum, payPassword)

    override fun initRxBus() {
        // Code 5 events are WeChat responses. A cancel only shows a toast. Success counts only for
        // a PayResp whose prepayId equals the current wechatPayReq's, so a reply for another order
        // is ignored. Other error codes are dropped silently.
        basePresenter.add2Bus(RxBus.register(5).onNext(Consumer<Any> {
            val req = wechatPayReq
            if (it is BaseResp) {
                when (it.errCode) {
                    BaseResp.ErrCode.ERR_USER_CANCEL -> ToastUtils.showToast("取消付款")
                    BaseResp.ErrCode.ERR_OK -> if (it is PayResp && TextUtils.equals(it.prepayId, req?.prepayId)) {
                        paySuccess(PayMethod.WEI_CHAT)
                    }
                }
            }
        }).subscribe())
    }

    override fun onDestroy() {
        super.onDestroy()
        basePresenter.detachView()
        // Clears queued Alipay results and their 200 ms delayed runnables, so paySuccess cannot
        // run on a destroyed activity.
        payHandler.removeCallbacksAndMessages(null)
    }

    override fun complete() {}

    override fun albabaPay(orderInfo: String) {
        Thread(Runnable {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread. The result
            // map is handed to payHandler as message sdkPayFlag.
            val result = PayTask(mContext).payV2(orderInfo, true)
            val msg = Message()
            msg.what = sdkPayFlag
            msg.obj = result
            payHandler.sendMessage(msg)
        }).start()
    }

    /**
     * 支付宝支付消息处理
     */
    private val sdkPayFlag = 1
    /**
     * Created during construction on the main thread, so handleMessage and its delayed runnable
     * run there and may show toasts and finish the activity.
     */
    private val payHandler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            msg ?: return
            when (msg.what) {
                sdkPayFlag -> {
                    val aliPayResult = msg.obj as Map<String, String>
                    var resultInfo: String? = null
                    var resultStatus: String? = null
                    // Only resultStatus is used for the decision. The result text is read but not
                    // used afterwards, and memo is skipped.
                    for (key in aliPayResult.keys) {
                        when {
                            TextUtils.equals(key, "resultStatus") -> resultStatus = aliPayResult[key]
                            TextUtils.equals(key, "result") -> resultInfo = aliPayResult[key]
                            TextUtils.equals(key, "memo") -> {
                            }
                        }
                    }
                    // The outcome is handled 200 ms later on the same handler.
                    postDelayed({
                        when {
                            // Only the exact status "9000" counts as success. Any other status,
                            // including a missing one, shows the cancel toast.
                            TextUtils.equals(resultStatus, "9000") -> {
                                Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show()
                                paySuccess(PayMethod.ALIBABA)
                            }
                            else -> Toast.makeText(mContext, "取消付款", Toast.LENGTH_SHORT).show()
                        }
                    }, 200)
                }
                else -> {
                }
            }
        }
    }

    override fun paySuccess(payMethod: PayMethod) {
        // Code 1 carries the method and the subclass's trade number to other listeners before this
        // screen closes with RESULT_OK.
        RxBus.getDefault().post(1, PayItem(payMethod, getTradeNum()))
        super.setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Used only when broadcasting a success; it may be null.
     */
    abstract fun getTradeNum(): String?

    fun needPayPassword(payMoney: Double?, callBack: (password: String) -> Unit) = needPayPassword(payMoney, callBack, false)

    /**
     * Instance overloads pass this activity as the dialog context; the two-argument form uses
     * non-RMB formatting.
     */
    fun needPayPassword(payMoney: Double?, callBack: (password: String) -> Unit, isRmb: Boolean) = needPayPassword(payMoney, callBack, isRmb, this)

    /**
     * Offers a way to recharge: the right button opens RechargeFrag, and the left button only
     * closes the dialog.
     */
    override fun serviceNotEnough() {
        SelectDialog(mContext)
                .setTitleText(getString(R.string.service_fee_not_enough))
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.Recharge)
                .setRightListener { _ ->
                    RechargeFragKT.start(mContext)
                }.show()
    }

    /**
     * Back does not leave at once. Only the confirm button sets CANCEL_PAY and runs the normal
     * back handling, which finishes the activity.
     */
    override fun onBackPressed() {
        SelectDialog(mContext)
                .setTitleText("未支付完成是否退出?")
                .setLeftTextRes(R.string.cancel)
                .setRightTextRes(R.string.confirm)
                .setRightListener { _ ->
                    super.setResult(CANCEL_PAY)
                    super.onBackPressed()
                }.show()
    }
}

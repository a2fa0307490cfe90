/*
 * Collects an amount and note for a hongbao to one user, lets the user pick one of two wallet
 * balances to pay from, and returns a MsgHongBaoBean to the caller once payment succeeds. start
 * launches the screen for a result with the target user id, bindRxPresenter builds
 * SendHongBaoPresenter around that id, and initData asks it for the balances that myPayWayScs then
 * shows. The submit click stores the amount in the presenter, checks it against the chosen
 * balance, and opens payDialog either at once or after the presenter's commission callback. The
 * entered password is encrypted and handed to the presenter, whose order callbacks route into the
 * BasePayActKT pay methods, and paySuccess reads the id and amount back from the presenter.
 */
package com.zalletia.hobay.function.chat2.hongbao

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.chat2.RspSendHongBao
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.view.PayPasswordEditText
import kotlinx.android.synthetic.main.frag_send_hong_bao.*

class SendHongBaoAct : BasePayActKT(), ISendHongBao.View {

    // Built on first use; its listener reads the amount the submit click stored in the presenter,
    // not the text field, so the amount sent is the one that was checked against the balance.
    private val payDialog by lazy {
        PayDialog(this)
                .setInputListener(object : PayPasswordEditText.InputEndListener {
                    override fun inputResult(password: String) {
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showToast("获取数据出错, 请重试")
                            return
                        }
                        val amount = presenter.amount
                        // A blank note falls back to the hong_bao_tips string, the same fallback
                        // paySuccess uses, so the returned bean carries the note that was sent.
                        var note = et_note.text?.toString()?.trim()
                        if (note.isNullOrEmpty()) {
                            note = getString(R.string.hong_bao_tips)
                        }
                        if (amount == null) {
                            sendFail()
                            return
                        }
                        // The presenter only ever receives the encrypted password; when payType is
                        // NONE_PAY neither branch runs and nothing is sent.
                        val pas = CryptoUtils.encrypt(password)
                        if (payType == CBP_PAY) {
                            //易贝付
                            presenter.sendCashHongBao(note!!, pas)
                        } else if (payType == CASH_PAY) {
                            //现金余额
                            presenter.sendCbpHongBao(note!!, pas)
                        }
                    }
                })
    }

    // Keeps submit enabled only for amounts in the range (0, 200]: "0" shows the tip and disables,
    // "200" enables, and "200.01" shows the over-limit tip and disables.
    private val watcher by lazy {
        object : SimpleTextWatcher() {
            override fun afterTextChanged(edit: Editable?) {
                val input = edit?.toString()?.trim()
                if (!input.isNullOrEmpty())
                    try {
                        val double = input.toDouble()
                        btn_submit.setEnabled(
                                if (double <= 0 || double > 200) {
                                    // Visibility is written only when it differs from the wanted
                                    // state, here and in the other visibility toggles below.
                                    if (tv_200_tip.visibility != View.VISIBLE) tv_200_tip.visibility = View.VISIBLE
                                    tv_200_tip.text = if (double > 200) "单个红包金额不可超过200元" else "单个红包金额必须大于0"
                                    false
                                } else {
                                    if (tv_200_tip.visibility != View.INVISIBLE) tv_200_tip.visibility = View.INVISIBLE
                                    true
                                }
                        )
                    } catch (e: Exception) {
                        ToastUtils.showToast("输入格式错误, 请重试")
                        btn_submit.setEnabled(false)
                        if (tv_200_tip.visibility != View.INVISIBLE) tv_200_tip.visibility = View.INVISIBLE
                    }
                else {
                    btn_submit.setEnabled(false)
                    if (tv_200_tip.visibility != View.INVISIBLE) tv_200_tip.visibility = View.INVISIBLE
                }
            }
        }
    }

    // Starts as NONE_PAY, so submit refuses to pay until the balances load or the user taps a
    // payment row.
    private var payType = NONE_PAY
    private lateinit var presenter: SendHongBaoPresenter

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, req: Int, toUserId: Long) {
            // Negative ids never launch the screen, because bindRxPresenter uses -1 to mean the
            // extra is missing.
            if (toUserId < 0) {
                ToastUtils.showToast("获取数据失败， 请重试")
                return
            }
            act.startActivityForResult(
                    Intent(act, SendHongBaoAct::class.java)
                            .putExtra(ARGS_TO_USER_ID, toUserId),
                    req
            )
        }

        @JvmStatic
        val NONE_PAY = 0
        @JvmStatic
        val CBP_PAY = 1
        @JvmStatic
        val CASH_PAY = 2
        @JvmStatic
        val ARGS_HONG_BAO = "args_hong_bao"
        @JvmStatic
        val ARGS_TO_USER_ID = "args_to_user_id"
    }

    override fun getLayoutResId(): Int = R.layout.frag_send_hong_bao

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing extra or a null intent both come out as -1.
        val toUserId = intent?.getLongExtra(ARGS_TO_USER_ID, -1) ?: -1
        if (toUserId == -1L) {
            ToastUtils.showToast("获取数据失败， 请重试")
            finish()
        }
        // The presenter keeps the target user id and, later, the amount and hongbao id that
        // paySuccess reads back.
        presenter = SendHongBaoPresenter(toUserId)
        presenter.attachView(this)


        return presenter
    }

    override fun initData() {
        presenter.loadWalletInfo()
    }

    override fun configViews() {
        TextFormatUtils.limitDecimalInput(et_input)
        // The watcher is attached here and removed again in onDestroy.
        et_input.addTextChangedListener(watcher)
        tv_center.text = getString(R.string.send_hong_bao)
        listOf(iv_back, cl_cbp, cl_cash, tv_recharge, btn_submit)
                .forEach { it.setOnClickListener(clickListener) }
    }

    // One listener serves all five clickable views, and clicks that come too close together are
    // dropped before any branch runs.
    private val clickListener = object : View.OnClickListener {

        override fun onClick(v: View) {
            if (FastClickUtils.getInstance().isRapidClick()) {
                return
            }
            when (v.id) {
                R.id.iv_back -> {
                    onBackPressed()
                }
                R.id.cl_cbp -> {
                    payType = CBP_PAY
                    if (iv_check_cbp.visibility != View.VISIBLE) iv_check_cbp.visibility = View.VISIBLE
                    if (iv_check_cash.visibility != View.INVISIBLE) iv_check_cash.visibility = View.INVISIBLE
                }
                R.id.cl_cash -> {
                    payType = CASH_PAY
                    if (iv_check_cbp.visibility != View.INVISIBLE) iv_check_cbp.visibility = View.INVISIBLE
                    if (iv_check_cash.visibility != View.VISIBLE) iv_check_cash.visibility = View.VISIBLE
                }
                R.id.tv_recharge -> {
                    RechargeCashActKT.start(this@SendHongBaoAct)
                }
                R.id.btn_submit -> {

                    // A pay password must exist before any amount or balance check, otherwise the
                    // set-password dialog is shown instead.
                    if (!UserInfoUtils.getInstance().isPayPasswordSet) {
                        PayPasswordDialogs.showSetPayPasswordDialog(activity)
                        return
                    }
                    // The amount is parsed again here rather than trusted from the watcher;
                    // getAmount has already shown a toast when it returns null, so the click
                    // simply ends.
                    val double = getAmount()?:return
                    presenter.amount = double
                    when {
                        payType == NONE_PAY -> {
                            ToastUtils.showToast("请选择支付方式")
                        }
                        payType == CBP_PAY -> {
                            // When balance data has not loaded, ava becomes -1.0 but the null
                            // check skips the comparison, so payment still goes ahead. With data
                            // loaded, a cbpAvailable of 30 and an amount of 50 stops with a toast.
                            val ava = presenter.wallet?.cbpAvailable
                                    ?: -1.0
                            if (ava < double && presenter.wallet != null) {
                                ToastUtils.showToast("易贝 余额不足, 请选择其他方式支付")
                                return
                            } else {
                                // This path does not show the dialog yet; it waits for
                                // payCbpCommissionScs to supply the charge details.
                                presenter.payCbpCommission()
                                return
                            }
                        }
                        payType == CASH_PAY -> {
                            val ava = presenter.wallet?.cash
                                    ?: -1.0
                            if (ava < double && presenter.wallet != null) {
                                ToastUtils.showToast("现金余额不足, 请充值")
                                return
                            } else {
                                // The cash path shows the dialog right away at the formatted
                                // amount, with the service-charge row hidden.
                                payDialog.setPrice(TextFormatUtils.formatAmount(double))
                                payDialog.setServiceChargeVisible(false).show()
                                return
                            }
                        }

                    }

                }


            }
        }
    }

    // Returns the parsed amount, or null after a toast when the field is empty or not a number.
    private fun getAmount(): Double? {
        val input = et_input.text?.toString()?.trim()
        if (!input.isNullOrEmpty()) {
            return try {
                val double = input.toDouble()
                double
            } catch (e: Exception) {
                ToastUtils.showToast("输入格式错误, 请重试")
                null
            }
        } else {
            ToastUtils.showToast("输入格式错误, 请重试")
            return null
        }
    }

    override fun getTradeNum(): String? {
        return null
    }

    // Fills both balance labels and resets the selection to CBP_PAY, which replaces any row the
    // user tapped before the balances arrived.
    override fun myPayWayScs(wallet: RspWalletInfo.UserwalletBean) {
        //设置当前可用余额
        val cash = wallet.cash
        tv_cash_last.text = "余额: " + TextFormatUtils.formatAmount(cash)
        val cbd = wallet.cbpAvailable
        tv_cbp_last.text = "余额: " + TextFormatUtils.formatAmount(cbd)
        payType = CBP_PAY//默认支付方式是易贝支付
        if (iv_check_cbp.visibility != View.VISIBLE) iv_check_cbp.visibility = View.VISIBLE
        if (iv_check_cash.visibility != View.INVISIBLE) iv_check_cash.visibility = View.INVISIBLE
    }

    override fun onDestroy() {
        // The listener is removed before super.onDestroy so it does not outlive the activity.
        et_input.removeTextChangedListener(watcher)
        super.onDestroy()
    }

    // Reached after payCbpCommission: the dialog shows the charge details and the formatted
    // payment amount, with the service-charge row visible.
    override fun payCbpCommissionScs(charge: ChargePay, paymentAmount: Double) {
        payDialog
                .bindChargeInfo(
                        charge,
                        TextFormatUtils.formatAmount(paymentAmount)
                )
        payDialog.setServiceChargeVisible(true).show()

    }

    // Called once the presenter has an order; the order's tradeNum and the already-encrypted
    // password go to a BasePayActKT pay method.
    override fun getCashNumScs(orderInfo: RspSendHongBao, pas: String) {
        super.payWallet(pas, orderInfo.tradeNum)
    }

    override fun getCbpNumScs(orderInfo: RspSendHongBao, pas: String) {
        super.payCash(orderInfo.tradeNum, pas)
    }

    // Both the hongbao id and the amount must come back from the presenter, otherwise a toast is
    // shown and the screen stays open. The note is read again from the field with the same
    // fallback used when sending.
    override fun paySuccess(payMethod: PayMethod) {
        val hongbaoId = presenter.hongBaoId
        val amount = presenter.amount
        if (hongbaoId != null && amount != null) {
            val bean = MsgHongBaoBean()
            bean.identifier = hongbaoId
            bean.payWay = Environmental.resetAppName("煜呷-红包")
            var txt = et_note.text?.toString()?.trim()
            if (txt.isNullOrEmpty()) {
                txt = getString(R.string.hong_bao_tips)
            }
            bean.note = txt
            bean.amount = amount
            setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra(
                            ARGS_HONG_BAO,
                            bean
                    )
            )
            // The bean reaches the caller through the result intent under ARGS_HONG_BAO, and the
            // screen closes.
            finish()
        } else {
            ToastUtils.showToast("获取数据出错, 请重试")
        }

    }

    override fun sendFail() {
    }

}

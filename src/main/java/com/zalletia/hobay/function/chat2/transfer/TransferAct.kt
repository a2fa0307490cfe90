/*
 * Runs a chat money-transfer screen: it reads the recipient bean from the launching intent, loads
 * wallet balances through the presenter and lets the user pick one of two pay types, type an
 * amount and add an optional note. Submitting checks the amount, whether a pay password is set and
 * the cached balance. For CBP_PAY it then asks the presenter for a commission quote, which opens a
 * password dialog that places the order. For CASH_PAY it sends the transfer request directly.
 * Success callbacks read the presenter's stored amount and transferId, fill in the bean and hand
 * it back through setResult before finishing.
 */
package com.zalletia.hobay.function.chat2.transfer

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.chat2.ReqChatTransfer
import com.zalletia.hobay.data.response.chat2.RspChatTransfer
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashActKT
import com.zalletia.hobay.utils.CryptoUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.PayPasswordEditText
import com.zalletia.hobay.view.tv.AppNameTextView

import de.hdodenhof.circleimageview.CircleImageView

class TransferAct : BasePayActKT(), ITracsfer.View {

    /**
     * The two pay-type codes are sent to the server as req.payType and also pick which branch the
     * submit handler and password dialog take.
     */
    companion object {
        @JvmStatic
        val CBP_PAY = 3
        @JvmStatic
        val CASH_PAY = 7

        @JvmStatic
        val ARGS_TRANSFER = "args_Transfer"

        /**
         * The caller must read the filled bean back from the result intent under ARGS_TRANSFER,
         * and the boolean under "args_is_cbp", in onActivityResult for reqCode.
         */
        @JvmStatic
        fun start(act: BaseActivity, req: MsgTransferBean, reqCode: Int) {
            val intent = Intent(act, TransferAct::class.java)
            // The key "req" must match the one configViews reads, or mReq stays uninitialised and
            // the first access throws.
            intent.putExtra("req", req)
            act.startActivityForResult(intent, reqCode)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_chat_transfer
    }

    /**
     * Created only in bindRxPresenter, so it must run before configViews or initData touch it.
     */
    private lateinit var presenter: TransferPresenter

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter = TransferPresenter()
        presenter.attachView(this)
        return presenter
    }

    /**
     * Set once in configViews from the launching intent; the success path mutates this same object
     * and returns it as the result.
     */
    lateinit var mReq: MsgTransferBean
    /**
     * Stays null until the note dialog confirms; null or empty falls back to the transfer string
     * when the result is built.
     */
    var mNote: String? = null

    override fun configViews() {
        findViewById<AppNameTextView>(R.id.tv_center).text = getString(R.string.transfer)
        mReq = intent.getParcelableExtra<MsgTransferBean>("req")
        findViewById<CircleImageView>(R.id.iv_header).let {
            ImageLoader.load(it, mReq.head)
        }
        findViewById<TextView>(R.id.tv_name).let {
            it.text = mReq.toWho
        }
        listOf<View>(
                findViewById(R.id.iv_back),
                findViewById(R.id.tv_add_note),
                findViewById(R.id.btn_submit),
                findViewById(R.id.cl_cbp),
                findViewById(R.id.cl_cash),
                findViewById(R.id.tv_add_note),
                findViewById(R.id.tv_recharge)
        ).forEach {
            it.setOnClickListener(onClick)
        }

        // Removed again in onDestroy; the lazy watcher returns the same instance both times, so
        // removal matches.
        findViewById<EditText>(R.id.et_input).addTextChangedListener(watcher)
    }

    override fun initData() {
        presenter.myPayWay()
    }

    /**
     * Resets the selection to CBP_PAY and shows its check mark each time balances arrive, whatever
     * the user had picked before.
     */
    override fun myPayWayScs(wallet: RspWalletInfo.UserwalletBean) {
        val cashStr = wallet.cash
        val cbpStr = wallet.cbpAvailable
        findViewById<TextView>(R.id.tv_cash_last).text = "余额: ${TextFormatUtils.formatAmount(cashStr)}"
        findViewById<TextView>(R.id.tv_cbp_last).text = "余额: ${TextFormatUtils.formatAmount(cbpStr)}"
        payType = CBP_PAY
        findViewById<ImageView>(R.id.iv_check_cbp).apply {
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }
        // INVISIBLE keeps the cash check's space here, while setVisible below uses GONE, so the
        // layout may shift after the first tap.
        findViewById<ImageView>(R.id.iv_check_cash).apply {
            if (visibility != View.INVISIBLE)
                visibility = View.INVISIBLE
        }
    }

    var amountText: String = ""

    private var payType = CBP_PAY
    /**
     * Empty until makeOdersForChatScs stores the server's trade number; the password dialog's cash
     * branch does nothing while it is empty.
     */
    var tradeNum1 = ""
    var orderId = 0L

    override fun getTradeNum(): String? {
        return tradeNum1
    }

    /**
     * Keeps the order id and trade number, then reopens the shared pay dialog without the
     * service-charge row, showing the server's pay amount.
     */
    override fun makeOdersForChatScs(data: RspChatTransfer) {
        orderId = data._id
        tradeNum1 = data.tradeNum
        payDialog.setPrice(TextFormatUtils.formatAmount(data.payAmount))
        payDialog.setServiceChargeVisible(false).show()
    }

    override fun transferForCahtScs(data: RspChatTransfer) {
        orderId = data._id
        paySuccessReturn(true)
    }

    /**
     * Payments finished through the base pay flow report isCBP=false after the base class handles
     * its own success step, whose plain RESULT_OK would otherwise drop the returned transfer.
     */
    override fun paySuccess(payMethod: PayMethod) {
        super.paySuccess(payMethod)
        paySuccessReturn(false)
    }

    /**
     * Builds the result only when the presenter holds both transferId and amount. Otherwise it
     * shows a toast and the screen stays open so the user can retry.
     */
    fun paySuccessReturn(isCBP: Boolean) {
        val l = presenter.transferId
        val v = presenter.amount
        if (l == null || v == null) {
            ToastUtils.show("获取数据出错, 请重试")
            return
        } else {
            mReq.identifier = orderId
            mReq.payWay = if (isCBP) "乐付-易贝转账" else "乐付-现金转账"
            var note = mNote
            // An empty note typed in the dialog also falls back to the transfer string, so the
            // returned bean always carries a non-empty note.
            if (note.isNullOrEmpty()) {
                note = getString(R.string.transfer)
            }
            mReq.note = note
            mReq.amount = v

            val intent = Intent()
            intent.putExtra(ARGS_TRANSFER, mReq)
            intent.putExtra("args_is_cbp", isCBP)
            setResult(RESULT_OK, intent)
            // Calls super.finish() directly, so any finish() override in this class hierarchy is
            // skipped.
            super.finish()
        }
    }

    override fun sendFail() {
    }

    /**
     * First step of the CBP_PAY path: the quote fills the pay dialog's charge row, and entering
     * the password there places the order.
     */
    override fun payCbpCommissionScs(charge: ChargePay, paymentAmount: Double) {
        payDialog.bindChargeInfo(charge, TextFormatUtils.formatAmount(paymentAmount))
        payDialog.setServiceChargeVisible(true).show()
    }

    private val onClick = View.OnClickListener {
        // Rapid repeat taps are dropped for every button, so one quick double tap on submit sends
        // only one request.
        if (FastClickUtils.getInstance().isRapidClick()) {
            return@OnClickListener
        }
        when (it.id) {
            R.id.iv_back -> onBackPressed()
            R.id.cl_cbp -> {    // 易贝转账
                payType = CBP_PAY
                setVisible(false, *arrayOf(
                        findViewById<ImageView>(R.id.iv_check_cash)
                ))
                setVisible(true, *arrayOf(
                        findViewById<ImageView>(R.id.iv_check_cbp)
                ))
            }
            R.id.cl_cash -> {    // 现金转账
                payType = CASH_PAY
                setVisible(true, *arrayOf(
                        findViewById<ImageView>(R.id.iv_check_cash)
                ))
                setVisible(false, *arrayOf(
                        findViewById<ImageView>(R.id.iv_check_cbp)
                ))
            }
            R.id.tv_add_note -> {  //转帐说明
                NoteInputDialog(baseActivity).setOnConfirm { s ->
                    if (TextUtils.isEmpty(s)) {
                        findViewById<TextView>(R.id.tv_add_note).text = "添加转账说明"
                    } else {
                        findViewById<TextView>(R.id.tv_add_note).text = s
                    }
                    mNote = s
                }.show()
            }
            R.id.btn_submit -> {    //提交
                val text = findViewById<EditText>(R.id.et_input).text.toString()
                amountText = text.trim()
                if (amountText.isEmpty()) {
                    ToastUtils.show("请输入转账金额")
                    return@OnClickListener
                }
                // Checked before parsing the amount, so a user without a pay password gets the
                // set-password dialog even for an invalid amount.
                val isPayPasswordSet = UserInfoUtils.getInstance().isPayPasswordSet
                if (!isPayPasswordSet) {//未设置过支付密码
                    PayPasswordDialogs.showSetPayPasswordDialog(activity)
                    return@OnClickListener
                }

                val amount = getAmount() ?: return@OnClickListener
                // Stored on the presenter because the password dialog and paySuccessReturn read it
                // later instead of re-reading the field.
                presenter.amount = amount

                if (payType == CBP_PAY) {
                    val applyStatus = presenter.wallet
                    // The check blocks only when cached wallet data exists. With no cached data,
                    // -1.0 < amount is true but the second test fails, so the request goes
                    // through. Example: cbpAvailable 50.0 and amount 80.0 blocks; amount 30.0
                    // continues.
                    if ((applyStatus?.cbpAvailable ?: -1.0) < amount && presenter.wallet != null) {
                        ToastUtils.show("易贝 余额不足, 请选择其他方式支付")
                        return@OnClickListener
                    }
                    presenter.payCbpCommission()
                } else if (payType == CASH_PAY) {
                    val applyStatus = presenter.wallet
                    if ((applyStatus?.cash ?: -1.0) < amount && presenter.wallet != null) {
                        ToastUtils.show("现金余额不足, 请充值")
                        return@OnClickListener
                    }
                    // Cash transfers skip the password dialog and go straight to the presenter;
                    // transferForCahtScs handles success.
                    val req = ReqChatTransfer()
                    req.note = mNote
                    req.payType = payType
                    req.paymentAmount = amount
                    req.sellerUserId = mReq.sellerUserId
                    req.sepcial = 10
                    presenter.transferForCaht(req)
                }
            }
            R.id.tv_recharge -> {    //充值
                val i = Intent(this, RechargeCashActKT::class.java)
                startActivityForResult(i, 0)
            }
        }
    }
    /**
     * Hidden views use GONE, so they also give up their layout space.
     */
    fun setVisible(visible: Boolean, vararg views: View) {
        views.forEach {
            if (visible) {
                if (it.visibility != View.VISIBLE)
                    it.visibility = View.VISIBLE
            } else {
                if (it.visibility != View.GONE)
                    it.visibility = View.GONE
            }
        }
    }

    /**
     * Lazy, so the dialog and its listener are built on first use, which is after the presenter
     * exists.
     */
    private val payDialog: PayDialog by lazy {
        PayDialog(this)
                .setInputListener(object : PayPasswordEditText.InputEndListener {
                    override fun inputResult(text: String) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show("获取数据出错, 请重试")
                            return
                        }
                        // Reading presenter.amount here relies on the submit handler having stored
                        // it before the dialog was shown.
                        val amount = presenter.amount
                        if (amount == null) {
                            sendFail()
                            return
                        }
                        // Only the encrypted form of the typed password is passed to the
                        // presenter.
                        val aesPassword = CryptoUtils.encryptPassword(text)
                        when (payType) {
                            CBP_PAY -> {
                                val req = ReqChatTransfer()
                                req.note = mNote
                                req.payType = payType
                                req.paymentAmount = amount
                                req.sellerUserId = mReq.sellerUserId
                                req.sepcial = 10
                                presenter.makeOdersForChat(req, aesPassword)
                            }
                            CASH_PAY -> {
                                if (!tradeNum1.isEmpty()) {
                                    presenter.payCash(tradeNum1, aesPassword)
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Enables submit only for text that parses to a number above zero. Example: "0" disables,
     * "12.5" enables, "abc" shows a toast and disables.
     */
    private val watcher: TextWatcher by lazy {
        object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable?) {
                val txt = s?.toString()?.trim()
                // Empty or whitespace-only input disables submit without a toast.
                if (TextUtils.isEmpty(txt)) {
                    findViewById<Button>(R.id.btn_submit).isEnabled = false
                } else if (txt != null) {
                    try {
                        val value = txt.toDouble()
                        findViewById<Button>(R.id.btn_submit).isEnabled = value > 0
                    } catch (e: Exception) {
                        ToastUtils.show("输入格式错误, 请重试")
                        findViewById<Button>(R.id.btn_submit).isEnabled = false
                    }
                }
            }
        }
    }

    /**
     * Parses the trimmed input again at submit time. It returns null after a toast on empty or
     * non-numeric text, which makes the caller stop.
     */
    private fun getAmount(): Double? {
        val text = findViewById<EditText>(R.id.et_input).text?.toString()?.trim()
        if (TextUtils.isEmpty(text) || text == null) {
            ToastUtils.show("输入格式错误, 请重试")
            return null
        }
        try {
            return text.toDouble()
        } catch (e: Exception) {
            ToastUtils.show("输入格式错误, 请重试")
            return null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(); findViewById still returns the view because the content
        // view has not been cleared.
        findViewById<EditText>(R.id.et_input).removeTextChangedListener(watcher)
    }

}

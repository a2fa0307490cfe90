/*
 * Drives a recharge screen. The presenter first loads recharge options and saved invoice details,
 * which fill the adapter and the invoice dialog. Picking or typing an amount asks the presenter
 * for the bonus amount and redraws the membership grade bar from the projected total. The pay
 * button creates an order. Its result either goes through invoice saving or straight to cash
 * payment, and a successful payment opens the success screen and closes the activity.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge2

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.dialog.invoice.InvoiceDialog
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashSuccessFragKT
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeSuccessFragment
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.addPrecise
import com.zalletia.hobay.utils.getDp

class RechargeFragKT : BaseFragment(), RechargeContract.View {
    private var layoutChangeListener: View.OnLayoutChangeListener? = null
    private var invoiceBean: ReqInvoiceInfo? = null

    override fun bindRxPresenter(): RechargePresenter {
        return presenter
    }

    private val presenter = RechargePresenter(this)

    private val adapter = RechargeAdapter()

    private var data: RechargeResp2? = null

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT.start(act)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_recharge2
    }

    override fun configViews() {
        // Colours the text in two spans that split at the length of the first sentence. The first
        // sentence gets the form text colour and the trailing link text gets red.
        SpannableStringBuilder("升级后可以获得更多权益哦！更多权益 >").also {
            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(mBaseActivity, R.color.register_et_textcolror)),
                    0,
                    "升级后可以获得更多权益哦！".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            it.setSpan(ForegroundColorSpan(ContextCompat.getColor(mBaseActivity, R.color.hobay_red)),
                    "升级后可以获得更多权益哦！".length,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        }.also {
            requireView().findViewById<TextView>(R.id.tv_more).text = it
        }

        requireView().findViewById<TextView>(R.id.tv_more).setOnClickListener {
            MemberInformationFragKT.start(mBaseActivity)
        }

        // Selecting a preset amount only queries the bonus. Any amount change, typed or selected,
        // redraws the grade bar.
        adapter.setCallBack(object : RechargeCallBack {
            override fun onAmountConfirmed(amount: Double) {
                presenter.queryGiveMoney(amount)
            }

            override fun onAmountChanged(amount: Double) {
                setLevel(amount)
            }
        })

        requireView().findViewById<ToggleButton>(R.id.tb_invoice).setOnToggleChanged {
            // The dialog opens only when the toggle turns on. Turning it off leaves any stored
            // invoiceBean in place.
            if (it)
                invoiceDialog.show()
        }

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter

        requireView().findViewById<Button>(R.id.btn_pay).setOnClickListener {
            val amount = adapter.getMoney()
            // Zero and negative amounts never reach the presenter; a toast is shown instead.
            if (amount > 0) {
                presenter.confirmRecharge(amount)
            } else {
                ToastUtils.showToast("请输入大于0的金额")
            }
        }
        setElevation(
                requireView().findViewById<View>(R.id.v_bg),
                requireView().findViewById<TextView>(R.id.tv_level),
                requireView().findViewById<ProgressBar>(R.id.pb),
                requireView().findViewById<TextView>(R.id.tv_total)
        )

        // Restore the window attributes captured here whenever the decor view is laid out again
        val attributes = mBaseActivity.window.attributes
        // The lambda captures the attributes object read above, so every later layout pass
        // reassigns that same object to the window.
        layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            mBaseActivity?.window?.attributes = attributes
        }
        mBaseActivity.window.decorView.addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener that configViews added to the decor view, so it stops running once
        // the fragment is destroyed.
        layoutChangeListener?.let {
            mBaseActivity.window.decorView.removeOnLayoutChangeListener(it)
        }
    }

    override fun initData() {
        // Both requests go out together. getDataSuccess fills the list and grade bar, and
        // getInvoiceInfoSuccess pre-fills the dialog.
        presenter.getData()
        presenter.getInvoiceInfo()
    }

    /**
     * The five level arrays below run in parallel. setLevel uses one shared 0-based grade position
     * to index them, and clamps that position to 0..4 first.
     */
    val RECHARGE_LEVEL_ICON_S = intArrayOf(
            R.drawable.ic_recharge_normal_s,
            R.drawable.ic_recharge_silver_s,
            R.drawable.ic_recharge_gold_s,
            R.drawable.ic_recharge_platinum_s,
            R.drawable.ic_recharge_diamond_s
    )
    val RECHARGE_LEVEL_ICON = intArrayOf(
            R.drawable.ic_recharge_normal_b,
            R.drawable.ic_recharge_silver_b,
            R.drawable.ic_recharge_gold_b,
            R.drawable.ic_recharge_platinum_b,
            R.drawable.ic_recharge_diamond_b
    )
    val RECHARGE_LEVEL_BG = intArrayOf(
            R.drawable.shape_recharge_normal,
            R.drawable.shape_recharge_silver,
            R.drawable.shape_recharge_gold,
            R.drawable.shape_recharge_platinum,
            R.drawable.shape_recharge_diamond
    )
    val RECHARGE_LEVEL_TITLE = arrayOf("普通会员", "白银会员", "黄金会员", "铂金会员", "钻石会员")

    val pbDrawable = intArrayOf(
            R.drawable.shape_recharge_progressbar1,
            R.drawable.shape_recharge_progressbar2,
            R.drawable.shape_recharge_progressbar3,
            R.drawable.shape_recharge_progressbar4,
            R.drawable.shape_recharge_progressbar5
    )

    private fun setElevation(vararg views: View) {
        // Elevation is only set on API 21 and above; older devices keep the flat look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            views.forEach {
                it.elevation = getDp(10f)
            }
        }
    }

    private fun setLevel(amount: Double) {
        // Does nothing until getDataSuccess has stored data, and for negative amounts. The -1.0
        // passed when there is no first option lands in this case.
        val data = this.data ?: return
        if (amount < 0) {
            return
        }
        val total = amount.addPrecise(data.totalRecharge)

        // currentGradeId is treated as 1-based, so subtracting one gives the index of the current
        // grade in gradeList.
        var lastPosition = data.currentGradeId - 1

        if (lastPosition == data.gradeList.size - 1) {
            showHighestLevel()
            return
        }

        // Only grades from the current one upwards are considered
        for (index in lastPosition until data.gradeList.size) {
            val bean = data.gradeList[index]
            if (total >= bean.fee) {
                // The position comes from the grade's id rather than the loop index, so it relies
                // on ids matching list order.
                lastPosition = bean.id - 1
            }
            // Rendering happens at the first grade above the projected total. If the total is
            // above every grade, it happens at the last grade, and that grade's fee becomes the
            // progress bar's maximum.
            if (bean.fee > total || bean == data.gradeList.last()) {

                // Fees and totals are cut to Int because ProgressBar only takes integer max and
                // progress values.
                val thisTotal = bean.fee.toInt()
                val totalRecharge = data.totalRecharge.toInt()

                lastPosition = when {
                    lastPosition < RECHARGE_LEVEL_BG.size -> lastPosition
                    else -> RECHARGE_LEVEL_BG.size - 1
                }

                requireView().findViewById<View>(R.id.v_bg).setBackgroundResource(RECHARGE_LEVEL_BG[lastPosition])
                requireView().findViewById<TextView>(R.id.tv_level).text = RECHARGE_LEVEL_TITLE[lastPosition]
                requireView().findViewById<TextView>(R.id.tv_level).setCompoundDrawablesWithIntrinsicBounds(0, RECHARGE_LEVEL_ICON[lastPosition], 0, 0)

                // At the top drawable slot, the bar is dropped in favour of the top-level text
                // only when the already recharged amount reaches that grade's fee.
                if (lastPosition == RECHARGE_LEVEL_BG.size - 1) {
                    if (totalRecharge >= thisTotal) {
                        showHighestLevel()
                        return
                    }
                }

                requireView().findViewById<ProgressBar>(R.id.pb).progressDrawable = ContextCompat.getDrawable(mBaseActivity, pbDrawable[lastPosition])
                requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.pb).max = thisTotal
                // The primary progress shows what is already recharged. The secondary progress
                // adds the amount being chosen, so the gap between them is the preview.
                requireView().findViewById<ProgressBar>(R.id.pb).progress = totalRecharge
                requireView().findViewById<ProgressBar>(R.id.pb).secondaryProgress = total.toInt()
                requireView().findViewById<TextView>(R.id.tv_total).text = "累计充值：$totalRecharge/$thisTotal"
                return
            }
        }
    }

    private fun showHighestLevel() {
        requireView().findViewById<View>(R.id.v_bg).setBackgroundResource(RECHARGE_LEVEL_BG.last())
        requireView().findViewById<TextView>(R.id.tv_level).text = RECHARGE_LEVEL_TITLE.last()
        requireView().findViewById<TextView>(R.id.tv_level).setCompoundDrawablesWithIntrinsicBounds(0, RECHARGE_LEVEL_ICON.last(), 0, 0)
        requireView().findViewById<TextView>(R.id.tv_total).text = "恭喜您！已升至最高等级"
        requireView().findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
        // Replaces the two-colour span with just the link text, which drops the upgrade prompt.
        requireView().findViewById<TextView>(R.id.tv_more).text = "更多权益 >"

    }

    /**
     * The dialog is created lazily, on first show or when invoice info arrives. The first callback
     * stores the filled invoice and saves it to the user's profile. The second callback flips the
     * toggle back.
     */
    private val invoiceDialog: InvoiceDialog by lazy {
        InvoiceDialog(mBaseActivity).apply {
            setClick({
                invoiceBean = it
                presenter.saveOrUpdateUserInvoice(invoiceBean)
            }, {
                requireView().findViewById<ToggleButton>(R.id.tb_invoice).toggle()
            })
        }
    }

    override fun getDataSuccess(m: RechargeResp2?) {
        data = m
        adapter.setData(m?.chargeAndGiveResult)
        if (m != null) {
            // The first option's payAmount seeds the grade preview. With no options, -1.0 makes
            // setLevel return without drawing.
            setLevel(m.chargeAndGiveResult?.firstOrNull()?.payAmount ?: -1.0)
        }
    }

    override fun queryGiveMoney(bean: RechargeBean?) {
        adapter.setInputBean(bean)
    }

    override fun confirmRechargeSuccess(info: OrderAssociationOrderInfo?) {
        if (info != null) {
            if (requireView().findViewById<ToggleButton>(R.id.tb_invoice).isChecked) {
                val bean = invoiceBean
                // The order already exists at this point. Without invoice details the user only
                // gets a prompt and the dialog, and payment waits until the pay button is pressed
                // again.
                if (bean == null) {
                    ToastUtils.showToast("请填写发票信息")
                    invoiceDialog.show()
                } else {
                    bean.price = info.payAmount//订单金额
                    bean.orderId = info.ordersId
                    // Clears the id on the stored bean so it is sent as a new order invoice. This
                    // mutates the same invoiceBean that later orders reuse.
                    bean.id = null
                    presenter.saveOrdersInvoice(invoiceBean, info)
                }
            } else {
                startCashPay(info)
            }

        } else {
            ToastUtils.showToast("订单生成失败,请重新提交")
        }
    }

    override fun saveInvoiceSuccess(order: OrderAssociationOrderInfo) {
        // Continues the invoice path to payment with the order the presenter returns after saving
        // the invoice.
        startCashPay(order)
    }

    override fun getInvoiceInfoSuccess(info: ReqInvoiceInfo?) {
        invoiceDialog.setData(info)
    }

    private fun startCashPay(b: OrderAssociationOrderInfo) {
        // The trailing lambda runs on successful payment. It builds the bundle for the success
        // screen, with giveMoney defaulting to 0.0 when the order has no bonus and the pay
        // channel's name stored under the key RechargeCashSuccessFrag provides.
        CashPayActKT.pay(mBaseActivity, PayBean().apply {
            price = b.payAmount
            payTitle = b.tradeNum
        }) {
            val bundle = Bundle()
            bundle.putDouble("payMoney", b.payAmount)
            bundle.putDouble("giveMoney", b.give ?: 0.0)
            bundle.putString(RechargeCashSuccessFragKT.PAY_METHOD, it.channel.name)
            openFragment(getString(R.string.system_hint), RechargeSuccessFragment::class.java, bundle, 0)
            // Finishes the hosting activity after opening the success fragment, so going back does
            // not return to this recharge screen.
            finishActivity()
        }
    }
}

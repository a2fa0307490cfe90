/*
 * Runs a recharge screen for service-charge member grades: it loads recharge tiers and the grade
 * list through RechargePresenter, shows the current grade with progress toward the next one, and
 * previews which grade a chosen amount would reach. The pay button asks the presenter to create an
 * order. On success it either saves invoice details first or goes straight to cash payment, whose
 * callback opens the success screen and finishes the activity. mData, isHigh, currentId, selectId
 * and invoiceBean are shared by these callbacks. currentLevel must run before changeLevel so that
 * isHigh and the grade data are in place.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.data.request.invoice.ReqInvoiceInfo
import com.zalletia.hobay.data.response.buassociataion.OrderAssociationOrderInfo
import com.zalletia.hobay.data.response.me.assets.RechargeBean
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.data.response.me.assets.UserGradeBean
import com.zalletia.hobay.dialog.invoice.InvoiceDialog
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.huanBusiness.widget.ToggleButton
import com.zalletia.hobay.function.me.assets.cash.recharge.RechargeCashSuccessFragKT
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT as MemberInformationFrag
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargeContract
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge2.RechargePresenter
import com.zalletia.hobay.function.pay.cash.CashPayActKT
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.gone
import kotlinx.android.synthetic.main.frag_recharge.*

class RechargeFragKT : BaseFragment(), RechargeContract.View,
    RechargeContract.RechargeCall {
    // Last loaded response; changeLevel does nothing while it is null.
    private var mData: RechargeResp2? = null
    // Set when the current grade has no grade after it in the list; never reset, and while true
    // changeLevel returns at once.
    private var isHigh = false

    private val presenter: RechargePresenter = RechargePresenter(this)

    // Filled only by the invoice dialog's confirm callback; confirmRechargeSuccess treats null as
    // "no invoice details yet".
    private var invoiceBean: ReqInvoiceInfo? = null

    override fun getLayoutResId(): Int {
        return R.layout.frag_recharge
    }

    override fun bindRxPresenter(): RechargePresenter {
        return presenter
    }

    // Lazy because it needs mBaseActivity; the amount typed in the dialog goes to
    // presenter.queryGiveMoney, and the result comes back through queryGiveMoney below.
    private val dialog by lazy { RechargeDialog(mBaseActivity) { presenter.queryGiveMoney(it) } }
    private val invoiceDialog by lazy {
        InvoiceDialog(mBaseActivity).apply {
            // The first callback keeps and saves the entered invoice; the second switches the
            // invoice toggle back off.
            setClick({
                invoiceBean = it
                presenter.saveOrUpdateUserInvoice(
                    invoiceBean
                )
            }) {
                this@RechargeFragKT.tb_invoice.setToggleOff()
            }
        }
    }

    override fun configViews() {
        mBaseActivity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // On API 19 and up, the back button is pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= 19) {
            (iv_back.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = DisplayUtils.getStatusBarHeight()
                iv_back.layoutParams = this
            }
        }

        rv.adapter = adapter

        // Only switching on reacts; switching off leaves any saved invoiceBean in place.
        tb_invoice.setOnToggleChanged(object : ToggleButton.OnToggleChangedListener {
            override fun onToggle(on: Boolean) {
                if (on) {
                    invoiceDialog.show()
                }
            }
        })

        iv_back.setOnClickListener {
            finishActivity()
        }

        btn_pay.setOnClickListener {
            // Ignores rapid repeat taps so one tap creates at most one order.
            if (FastClickUtils.getInstance().isRapidClick) {
                return@setOnClickListener
            }

            App.logUmengEvent("Mine-Recharge-Recharge")
            val rechargeMoney = adapter.getMoney()
            // adapter.getMoney() returning 0.0 or less means no amount is chosen, so no order is
            // requested.
            if (rechargeMoney > 0.0) {
                presenter.confirmRecharge(rechargeMoney)
            } else {
                ToastUtils.showToast("请选择充值的金额")
            }
        }

        v_current.setOnClickListener {
            MemberInformationFrag.start(mBaseActivity)
        }
        tv_high.setOnClickListener {
            MemberInformationFrag.start(mBaseActivity)
        }
        tv_desc.setOnClickListener {
            MemberInformationFrag.start(mBaseActivity)
        }
        tv_rate_high.setOnClickListener {
            MemberInformationFrag.start(mBaseActivity)
        }
        v_next.setOnClickListener {
            // Passes the grade last shown by nextGradle, or -1 if none was shown.
            MemberInformationFrag.start(mBaseActivity, selectId)
        }
    }

    override fun initData() {
        // Both requests run independently; their results arrive in getDataSuccess and
        // getInvoiceInfoSuccess.
        presenter.getData()
        presenter.getInvoiceInfo()
    }

    override fun getDataSuccess(info: RechargeResp2?) {
        mData = info
        // currentLevel runs first so isHigh is already set when changeLevel previews the first
        // tier's amount.
        info?.let { bean ->
            currentLevel(bean)
            val beans = bean.chargeAndGiveResult
            adapter.setData(beans, bean.currentGradeId)
            val first = beans?.firstOrNull()
            // Yields null for a missing or empty tier list, which makes changeLevel return without
            // changes.
            val moneySubmit = when (beans == null || first == null) {
                true -> {
                    null
                }
                else -> {
                    first.payAmount
                }
            }
            changeLevel(moneySubmit)
        }
    }

    // The current grade id, sent to the success screen as "infoId".
    private var currentId = -1

    override fun confirmRechargeSuccess(order: OrderAssociationOrderInfo?) {
        if (order != null) {
            val checked = tb_invoice.isToggleOn()
            // With the toggle on but no invoice details, the user is prompted and no payment
            // starts; they must press pay again.
            if (checked) {
                if (invoiceBean == null) {
                    ToastUtils.showToast("请填写发票信息")
                    invoiceDialog.show()
                } else {
                    // The same invoiceBean object is reused, so each order overwrites its price
                    // and orderId; id is cleared before saving.
                    invoiceBean?.run {
                        price = order.payAmount
                        orderId = order.ordersId
                        id = null
                        presenter.saveOrdersInvoice(this, order)
                    }
                }
            } else {
                pay(order)
            }
        } else {
            ToastUtils.showToast("订单生成失败,请重新提交")
        }
    }

    // Result for a custom amount: the adapter shows it and the grade preview uses its payAmount.
    override fun queryGiveMoney(bean: RechargeBean?) {
        adapter.setInputBean(bean)
        changeLevel(bean?.payAmount)
    }

    override fun saveInvoiceSuccess(order: OrderAssociationOrderInfo) {
        pay(order)
    }

    override fun getInvoiceInfoSuccess(resp: ReqInvoiceInfo?) {
        invoiceDialog.setData(resp)
    }

    override fun inoutMoney(inputMoney: Double?) {
        // Opens the custom-amount dialog preset to the given amount, or 0.0 when it is null.
        dialog.show()
        dialog.setWallet(inputMoney ?: 0.0)
    }

    private fun pay(resp: OrderAssociationOrderInfo) {
        val bean = PayBean()
        //订单号及金额
        bean.price = resp.payAmount
        bean.payTitle = resp.tradeNum

        // The callback runs after payment; it opens the success screen, finishes this activity and
        // notifies through FlutterConstant.invokeMethod.
        CashPayActKT.start(mBaseActivity, bean) {
            val bundle = Bundle().apply {
                putDouble("payMoney", resp.payAmount)
                putDouble("giveMoney", resp.give ?: 0.0)
                // The !! throws if the payment result has no channel.
                putString(RechargeCashSuccessFragKT.PAY_METHOD, it.channel!!.name)
                putInt("infoId", currentId)
            }
            openFragment(getString(R.string.system_hint), RechargeSuccessFragment::class.java, bundle, 0)
            finishActivity()

            FlutterConstant.invokeMethod("swap.confirm.swapPay")
        }
    }

    private fun currentLevel(resp: RechargeResp2) {
        tv_current.text = resp.currentGradeName
        currentId = resp.currentGradeId

        // the current grade and the grade listed right after it
        var info: UserGradeBean? = null
        var nextInfo: UserGradeBean? = null
        val grades: List<UserGradeBean>? = resp.gradeList
        if (grades != null) {
            // Walks the grades in list order: the grade matching currentGradeId becomes info and
            // the next list entry becomes nextInfo. For ids [1,2,3] with current 2, info is 2 and
            // nextInfo is 3. If the current id is absent, info stays null and nothing below runs.
            for (grade in grades) {
                if (info != null) {
                    nextInfo = grade
                    break
                }
                if (grade.id == resp.currentGradeId) {
                    info = grade
                }
            }
        }

        info?.let {
            tv_rate.text = getRate(it)

            // No grade follows the current one, so the top-grade layout is shown using the first
            // entry of every color array.
            if (nextInfo == null) {
                isHigh = true
                gone(true, group_normal)
                gone(false, group_high)
                tv_high.text = resp.currentGradeName
                tv_rate_high.text = String.format("%s\n交易费率", getRate(it))
                tv_high.setTextColor(colorType.mainColor.first())
                tv_rate_high.setTextColor(colorType.subColor.first())

                tv_desc.setTextColor(colorType.subColor.first())
                iv_top_bg.setBackgroundResource(colorType.bgBig.first())
                v_level_bg.setBackgroundResource(colorType.bgLittle.first())
                return
            } else {
                // Progress is truncated to Int; for totalRecharge 1500.7 and a next fee of 5000,
                // the bar gets max 5000 and progress 1500.
                val sum = nextInfo.fee
                val currentRecharge = resp.totalRecharge
                tv_num.text = String.format(
                    "累计充值 %s/%s",
                    TextFormatUtils.formatAmount(currentRecharge),
                    TextFormatUtils.formatAmount(sum)
                )
                pb.max = sum.toInt()
                pb.progress = currentRecharge.toInt()
                // Icons are indexed by id - 1; when no icon exists for that index, the next-grade
                // label and colors are not applied.
                val iconResId = colorType.icFlag.getOrNull(it.id - 1)
                iconResId?.let {
                    iv_current.setImageResource(it)
                    nextInfo.let {
                        next.text = "下一等级"
                        nextGradle(it)
                    }

                    // Colors use the grade's position in the list; a position past the color
                    // arrays keeps the default colors.
                    val index = resp.gradeList.indexOf(info)
                    if (index >= colorType.mainColor.size) {
                        return
                    }
                    tv_current.setTextColor(colorType.mainColor[index])
                    tv_rate.setTextColor(colorType.mainColor[index])
                    tv_next.setTextColor(colorType.mainColor[index])
                    tv_next_rate.setTextColor(colorType.mainColor[index])
                    tv_num.setTextColor(colorType.mainColor[index])

                    current.setTextColor(colorType.subColor[index])
                    rate.setTextColor(colorType.subColor[index])
                    next.setTextColor(colorType.subColor[index])
                    next_rate.setTextColor(colorType.subColor[index])

                    pb.progressDrawable = ContextCompat.getDrawable(mBaseActivity, colorType.shapeResIds[index])
                    iv_top_bg.setBackgroundResource(colorType.bgBig[index])
                    v_level_bg.setBackgroundResource(colorType.bgLittle[index])
                    iv_vs.setImageResource(colorType.vipSmallResIds[index])
                }
            }
        }
    }

    private val adapter = RechargeAdapter(this)
    private val colorType = ColorType()
    // Previews the grade reachable after paying cur on top of totalRecharge, and changes only the
    // "next" display.
    override fun changeLevel(cur: Double?) {
        if (isHigh) {
            return
        }

        if (cur == null || cur == 0.0) {
            return
        }

        val bean = mData ?: return
        val grades = bean.gradeList

        //是否最高等级
        val last = grades.lastOrNull() ?: return
        // Already at the last grade in the list, so there is nothing to preview.
        if (last.id == bean.currentGradeId) return

        //下一等级累计金额
        val number = TextFormatUtils.addPrecise(cur, bean.totalRecharge)

        var nextLevel: UserGradeBean? = null
        var nextNextLevel: UserGradeBean? = null


        // Current grade and each higher grade whose fee the sum reaches become nextNextLevel; the
        // first higher grade not reached becomes nextLevel and ends the loop. Lower grades match
        // neither branch. Example: current 1, total 1000, grades 1 (fee 0), 2 (fee 3000), 3 (fee
        // 10000). cur 4000 gives 5000, so grade 2 is shown as reachable; cur 1000 gives 2000, so
        // grade 2 is shown as next.
        for (info in grades) {
            if (info.id == bean.currentGradeId || (info.id > bean.currentGradeId && number >= info.fee)) {
                nextNextLevel = info
                continue
            } else if (info.id > bean.currentGradeId) {
                nextLevel = info
                break
            }
        }

        // Stays null only when the current grade is missing from the list and no higher fee is
        // reached; the display is then left unchanged.
        nextNextLevel?.let {
            when (it.id) {
                bean.currentGradeId -> {
                    next.text = "下一等级"
                    nextGradle(nextLevel)
                }
                else -> {
                    next.text = "可达等级"
                    nextGradle(nextNextLevel)
                }
            }
        }
    }

    private var selectId = -1
    // Also records selectId, which the v_next click passes to MemberInformationFrag.
    private fun nextGradle(level: UserGradeBean?) {
        level?.let {
            selectId = it.id
            tv_next.text = it.name
            tv_next_rate.text = getRate(level)
            val resId = colorType.icFlag.getOrNull(it.id - 1)
            resId?.let {
                iv_next.setImageResource(it)
            }
        }
    }

    // Multiplies commissionRatio and cbpRatio by 100 and joins them as a cash and 易贝 percentage
    // pair; a null level gives an empty string.
    private fun getRate(level: UserGradeBean?): String {
        level?.run {
            return TextFormatUtils.multiplyFormatted(commissionRatio, 100.0) + "%现金+" + TextFormatUtils.multiplyFormatted(cbpRatio, 100.0) + "%易贝"
        }
        return ""
    }

    companion object {
        @JvmStatic
        fun start(act: Context) {
            // Opens this fragment in a FrameActKT host with no arguments.
            FrameActKT.startFragment(act, RechargeFragKT::class.java, null, true, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

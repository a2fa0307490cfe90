/*
 * One page of the task publishing screen (TaskCenterPublishAct). The "type" argument picks the
 * task: 0 a share task (the taker shares one of the seller's products to WeChat Moments, so a
 * product is chosen through SelectProductFragment), 1 a follow task (the taker follows the seller's
 * shop). The page takes the total red-packet amount, the number of packets, the closing date, a
 * note and the pay way; the wallets among the pay ways come from onGetWalletScs. publish checks the
 * form and hands the request, the pay type (1 Alipay, 2 WeChat, 3 a wallet, 7 cash) and the wallet
 * choice to the callback; a form with a missing value only shows a toast.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.taskcenter.PublishTaskReq
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import java.util.Calendar

class FollowTaskFrag : BaseFragment(), IOnGetWalletScs {

    /** One pay way of the pay-way list. */
    private class PayWay(val name: CharSequence, val payType: Int, val walletIndex: Int)

    /** The wallets (pay type 3) the user can pay from, in the order of the pay-way list. */
    private val walletData = ArrayList<MyWallet.MyKinshipBean>()
    private val payWays = ArrayList<PayWay>()
    private var selectedPayWay = -1

    private var product: RspBarterSelectGoods? = null
    /** Closing date in milliseconds, 0 until chosen. */
    private var endTime = 0L

    private val isShare: Boolean
        get() = (arguments?.getInt("type", 0) ?: 0) == 0

    override fun getLayoutResId(): Int = R.layout.home_frag_follow_task

    override fun initData() {
        val root = requireView()
        root.findViewById<TextView>(R.id.tv_task_desc).text = if (isShare)
            "用户把你的商品分享到“微信朋友圈”后可领取一个红包"
        else
            "用户关注你的店铺后可领取一个红包"
        root.findViewById<View>(R.id.ll_task_product).visibility = if (isShare) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.ll_task_product).setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("args_max_product_count", 1)
            product?.let { bundle.putParcelableArrayList(SelectProductFragment.ARG_SELECTED_PRODUCT, arrayListOf(it)) }
            SelectProductFragment.start(this, bundle, REQ_SELECT_PRODUCT)
        }
        root.findViewById<View>(R.id.tv_task_end_time).setOnClickListener { pickEndTime() }
        root.findViewById<View>(R.id.ll_task_pay_way).setOnClickListener { pickPayWay() }
        // The wallets may have arrived before this page was built.
        (activity as? TaskCenterPublishAct)?.wallet?.let { onGetWalletScs(it) }
    }

    private fun pickEndTime() {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val chosen = Calendar.getInstance()
            chosen.set(year, month, day, 23, 59, 59)
            if (chosen.timeInMillis <= System.currentTimeMillis()) {
                ToastUtils.showToast("截止日期需晚于今天")
                return@DatePickerDialog
            }
            endTime = chosen.timeInMillis
            requireView().findViewById<TextView>(R.id.tv_task_end_time).text = DateUtils.formatTime(endTime, "yyyy-MM-dd")
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun pickPayWay() {
        if (payWays.isEmpty()) {
            ToastUtils.showToast("正在获取支付方式, 请稍后")
            return
        }
        val dialog = ChooseListFragDialog().start(this, fragmentManager, "选择支付方式",
                ArrayList(payWays.map { it.name }), maxOf(selectedPayWay, 0))
        dialog.setListener { position -> selectPayWay(position) }
        dialog.show(parentFragmentManager, "payWay")
    }

    private fun selectPayWay(position: Int) {
        selectedPayWay = position
        requireView().findViewById<TextView>(R.id.tv_task_pay_way).text = payWays[position].name
    }

    override fun onGetWalletScs(wallet: MyWallet?) {
        walletData.clear()
        payWays.clear()
        wallet?.myWallet?.let { walletData.add(it) }
        wallet?.myKinship?.let { walletData.addAll(it) }
        walletData.forEachIndexed { index, bean ->
            val name = bean.payWayName ?: bean.userAppellation ?: "钱包"
            payWays.add(PayWay("$name (可用${bean.getAvailable()})", 3, index))
        }
        wallet?.myCashWallet?.let {
            payWays.add(PayWay("${it.payWayName ?: "现金余额"} (可用${it.cash})", 7, -1))
        }
        payWays.add(PayWay("支付宝", 1, -1))
        payWays.add(PayWay("微信", 2, -1))
        if (view != null) {
            selectPayWay(if (selectedPayWay in payWays.indices) selectedPayWay else 0)
        }
    }

    /**
     * Checks the form and hands the request to the callback with the pay type, the wallets and the
     * index of the chosen wallet (0 when the pay way is not a wallet).
     */
    fun publish(callback: (req: PublishTaskReq, payType: Int, walletData: ArrayList<MyWallet.MyKinshipBean>, lastSelectedPos: Int) -> Unit) {
        val root = view ?: return
        val amount = root.findViewById<EditText>(R.id.et_task_amount).text.toString().trim().toDoubleOrNull()
        val num = root.findViewById<EditText>(R.id.et_task_num).text.toString().trim().toLongOrNull()
        when {
            isShare && product == null -> ToastUtils.showToast("请选择要分享的商品")
            amount == null || amount <= 0 -> ToastUtils.showToast("请输入红包总金额")
            num == null || num <= 0 -> ToastUtils.showToast("请输入红包个数")
            amount / num < 0.01 -> ToastUtils.showToast("单个红包金额不能低于0.01元")
            endTime == 0L -> ToastUtils.showToast("请选择截止日期")
            selectedPayWay !in payWays.indices -> ToastUtils.showToast("请选择支付方式")
            else -> {
                val payWay = payWays[selectedPayWay]
                val taskType = if (isShare) 2 else 1
                val req = PublishTaskReq()
                req.taskType = taskType
                req.sourceId = if (isShare) product!!.id else UserPrefs.getInstance().userId
                val param = req.RedWalletReqParamEntity()
                // 1 pays from a wallet (cbp), 2 from the balance or a payment app.
                param.payType = if (payWay.payType == 3) 1 else 2
                param.type = taskType
                param.amount = amount
                param.num = num
                param.endTime = endTime
                param.note = root.findViewById<EditText>(R.id.et_task_note).text.toString().trim()
                req.redWalletReqParam = param
                callback(req, payWay.payType, walletData, maxOf(payWay.walletIndex, 0))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SELECT_PRODUCT && resultCode == 104) {
            val goods = data?.getParcelableArrayListExtra<RspBarterSelectGoods>(SelectProductFragment.ARG_SELECTED_PRODUCT)
            product = goods?.firstOrNull()
            requireView().findViewById<TextView>(R.id.tv_task_product).text = product?.title
        }
    }

    private companion object {
        const val REQ_SELECT_PRODUCT = 301
    }
}

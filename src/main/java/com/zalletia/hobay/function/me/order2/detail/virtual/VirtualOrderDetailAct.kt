/*
 * Shows a virtual order (a card or coupon, category 2, or a service, category 3) from the buyer's
 * (type 1) or the seller's (type 2) side and runs its actions through VirtualOrderDetailPresenter.
 * The intent carries "order_id" and "args_order_type". The order loads when the screen starts, on
 * a new intent and on RxBus code 14, and every successful action reloads it and posts code 14 so
 * the order lists follow. What the two bottom buttons do follows orderStatus:
 * buyer  1 cancel / pay; 2 card: refund, service: sign with the pay password; 4 review;
 *        5 (refunded), 20, 30 refund detail;
 * seller 10 refuse (with a reason) / accept; 2 card: use it by the code the buyer shows (an empty
 *        code is refused with a toast); 20, 30 refund detail.
 */
package com.zalletia.hobay.function.me.order2.detail.virtual

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.dialog.CardTypePickerDialog
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.me.commentary.publish.PublishCommentaryFragment
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.me.order2.detail.entity.BaseOrderDetailActivity
import com.zalletia.hobay.function.me.order2.detail.entity.OrderDetailAdapter
import com.zalletia.hobay.function.me.refund.entity.buy.BuyRefundDetailActivity
import com.zalletia.hobay.function.me.refund.entity.buy.apply.RefundApplyLauncher
import com.zalletia.hobay.function.me.refund.entity.sales.SaleRefundDetailActivity
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.view.PayPasswordEditText

/**
 * Both sides of an order share this activity: the side (type) picks the labels and actions, and
 * subclasses change only openProduct, canCancelOrRefuse and review, while the status-to-button
 * rules stay here.
 */
open class VirtualOrderDetailAct : BaseOrderDetailActivity(), IVirtualOrderDetail.View {

    /**
     * Assigned only in createPresenter; because it is lateinit, any use before that throws.
     */
    protected lateinit var presenter: VirtualOrderDetailPresenter
    /**
     * Assigned in initData; showOrderDetail fills it, so a detail that arrives before initData has
     * run would throw.
     */
    private lateinit var adapter: OrderDetailAdapter

    /** 1 buyer, 2 seller. */
    protected var type = 1

    /** The order shown; null until the first load. */
    protected var order: OrdersDetailBean? = null

    companion object {
        const val ARG_ORDER_TYPE = "args_order_type"

        @JvmStatic
        fun start(context: Context, type: Int, orderId: Long) {
            // Builds the intent with the shared helper so that subclasses can pass their own class
            // and keep the same extras.
            context.startActivity(intent(context, VirtualOrderDetailAct::class.java, type, orderId))
        }

        @JvmStatic
        fun intent(context: Context, cls: Class<*>, type: Int, orderId: Long): Intent {
            val intent = Intent(context, cls)
            // When App tracks no open activity, the context may sit outside any task, and Android
            // requires FLAG_ACTIVITY_NEW_TASK to start an activity from there.
            if (App.getInstance().activities.isEmpty()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("order_id", orderId)
            intent.putExtra(ARG_ORDER_TYPE, type)
            return intent
        }
    }

    override fun getLayoutId(): Int = R.layout.orders_act_virtual_order_detail

    override fun createPresenter(): BasePresenter<*>? {
        // A missing extra falls back to the buyer side (1) and to order id -1.
        type = intent.getIntExtra(ARG_ORDER_TYPE, 1)
        orderId = intent.getLongExtra("order_id", -1)
        presenter = VirtualOrderDetailPresenter(orderId, type)
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        findViewById<TextView>(R.id.tv_center).setText(R.string.order_detail)
        findViewById<View>(R.id.iv_back).setOnClickListener { onBackPressed() }
        adapter = OrderDetailAdapter(null)
        // A tap on a row whose item is not an OrdersDetailsForShowsBean is ignored.
        adapter.setOnItemClickListener { a, _, position ->
            val item = a.getItem(position) as? OrdersDetailBean.OrdersDetailsForShowsBean ?: return@setOnItemClickListener
            openProduct(item)
        }
        findViewById<RecyclerView>(R.id.rv_products).apply {
            layoutManager = LinearLayoutManager(this@VirtualOrderDetailAct)
            adapter = this@VirtualOrderDetailAct.adapter
        }
        findViewById<View>(R.id.tv_contact).setOnClickListener {
            val o = order ?: return@setOnClickListener
            // The buyer chats with the seller (sellerUserId) and the seller chats with the buyer
            // (userId); taps before the first load do nothing.
            ChatAct.start(this, (if (type == 1) o.sellerUserId else o.userId).toString())
        }
        // RapidClickGuard drops taps that come too fast, so one action is not sent twice.
        findViewById<Button>(R.id.btn_left).setOnClickListener { if (!RapidClickGuard.getInstance().isRapidClick) onLeftButton() }
        findViewById<Button>(R.id.btn_right).setOnClickListener { if (!RapidClickGuard.getInstance().isRapidClick) onRightButton() }
    }

    override fun refreshOrderDetail() {
        // Copies the activity's orderId into the presenter before each load, so the presenter asks
        // for the id the screen holds now.
        presenter.orderId = orderId
        presenter.getOrderDetail()
    }

    override fun registerEvents() {
        // Every code-14 event reloads the screen, including the one afterAction posts, so each
        // successful action also refreshes this screen.
        addDisposable(RxBus.with(14).onEvent { refreshOrderDetail() }.subscribe())
    }

    /** Opens the product of a row; the bargain screen opens bargain and auction products instead. */
    protected open fun openProduct(item: OrdersDetailBean.OrdersDetailsForShowsBean) {
        ProductDetailAct.start(this, item.productId)
    }

    /** Whether this order may be cancelled (buyer) or refused (seller). */
    protected open fun canCancelOrRefuse(order: OrdersDetailBean): Boolean = true

    /** Opens the review of a finished order (buyer side). */
    protected open fun review(order: OrdersDetailBean) {
        val bundle = Bundle()
        bundle.putLong("orderId", order.id)
        bundle.putLong("storeId", order.sellerShopId)
        openFragment(getString(R.string.comment), PublishCommentaryFragment::class.java, bundle)
    }

    /**
     * Type 2 is a card or coupon; any other type takes the service branches, such as signing
     * instead of refund.
     */
    private fun isCard(order: OrdersDetailBean) = order.type == 2

    override fun showOrderDetail(orderInfo: OrdersDetailBean) {
        order = orderInfo
        // Text sent by the server wins; when it is null or empty, the text is derived from status,
        // category and side.
        findViewById<TextView>(R.id.tv_status).text =
                if (!TextUtils.isEmpty(orderInfo.orderStateText)) orderInfo.orderStateText
                else OrderUtils.getOrderStatusText(orderInfo.orderStatus, orderInfo.type, type)
        findViewById<TextView>(R.id.tv_counterpart).text =
                if (type == 1) "商家: " + (orderInfo.sellerName ?: "") else "买家: " + (orderInfo.buyNIck ?: "")
        findViewById<TextView>(R.id.tv_contact).text = if (type == 1) getString(R.string.contact_seller) else getString(R.string.contact_buyer)
        adapter.setNewData(orderInfo.ordersDetailsForShows)
        // A null payAmount shows as 0.
        findViewById<TextView>(R.id.tv_pay_amount).text = "实付款: " + TextFormatUtils.formatAmount(orderInfo.payAmount ?: 0.0)
        findViewById<TextView>(R.id.tv_order_info).text = OrderUtils.buildOrderInfoText(orderInfo)
        showCode(orderInfo)
        showButtons(orderInfo)
    }

    /** The buyer sees the card's code while it is unused; the seller types it in to use the card. */
    private fun showCode(o: OrdersDetailBean) {
        // Only a card with status 2 shows the code box. For example, a buyer on such a card with
        // an empty qrCode sees no box, while the seller on the same order gets the input.
        val unusedCard = o.orderStatus == 2 && isCard(o)
        val codeBox = findViewById<LinearLayout>(R.id.ll_code)
        val codeText = findViewById<TextView>(R.id.tv_code)
        val codeInput = findViewById<EditText>(R.id.et_code)
        if (type == 1 && unusedCard && !TextUtils.isEmpty(o.qrCode)) {
            codeBox.visibility = View.VISIBLE
            codeText.text = "券码: " + o.qrCode
            codeInput.visibility = View.GONE
        } else if (type == 2 && unusedCard) {
            codeBox.visibility = View.VISIBLE
            codeText.text = "核销券码"
            codeInput.visibility = View.VISIBLE
        } else {
            codeBox.visibility = View.GONE
        }
    }

    private fun showButtons(o: OrdersDetailBean) {
        var left: String? = null
        var right: String? = null
        // Left stays null unless a cancel or refuse is allowed. A status not listed here leaves
        // both buttons null.
        if (type == 1) {
            when (o.orderStatus) {
                1 -> {
                    if (canCancelOrRefuse(o)) left = getString(R.string.cancel_order)
                    right = getString(R.string.go_to_pay)
                }
                // For a service order, status 2 means it is waiting for the buyer's signature, so
                // no refund is offered.
                2 -> right = if (isCard(o)) getString(R.string.apply_to_refund) else "签约"
                4 -> if (OrderUtils.canReview(o)) right = getString(R.string.comment)
                // Status 5 shows the refund detail only when OrderUtils.isCancelled holds;
                // otherwise the buyer gets no button.
                5 -> if (OrderUtils.isCancelled(o)) right = getString(R.string.check_refund)
                20, 30 -> right = getString(R.string.check_refund)
            }
        } else {
            when (o.orderStatus) {
                10 -> {
                    if (canCancelOrRefuse(o)) left = getString(R.string.refuse)
                    right = getString(R.string.confirm_order)
                }
                // The seller of a service order in status 2 has nothing to do, so no button is
                // shown.
                2 -> if (isCard(o)) right = "核销"
                20, 30 -> right = getString(R.string.refund_detail)
            }
        }
        val btnLeft = findViewById<Button>(R.id.btn_left)
        val btnRight = findViewById<Button>(R.id.btn_right)
        // A button whose label stayed null is hidden. The old text is left as it is, because a
        // hidden button is not seen.
        btnLeft.visibility = if (left == null) View.GONE else View.VISIBLE
        btnRight.visibility = if (right == null) View.GONE else View.VISIBLE
        left?.let { btnLeft.text = it }
        right?.let { btnRight.text = it }
        // The whole bar is hidden when neither side got a label, for example for the seller of a
        // service in status 2.
        findViewById<View>(R.id.ll_buttons).visibility = if (left == null && right == null) View.GONE else View.VISIBLE
    }

    private fun onLeftButton() {
        val o = order ?: return
        // These are the only two states in which showButtons sets a left label, so the left button
        // has no other case.
        if (type == 1 && o.orderStatus == 1) {
            SelectDialog(this).setTitleRes(R.string.confirm_cancel_order)
                    .setLeftTextRes(R.string.cancel).setRightTextRes(R.string.confirm)
                    .setRightListener { presenter.cancelOrder() }.show()
        } else if (type == 2 && o.orderStatus == 10) {
            // The picked reason text is passed to refuseOrder as it is.
            CardTypePickerDialog(this).showWithItems({ reason, _, _ -> presenter.refuseOrder(reason) },
                    getString(R.string.please_choose_refuse_reason), *resources.getStringArray(R.array.refuse_order_reason))
        }
    }

    private fun onRightButton() {
        val o = order ?: return
        if (type == 1) {
            // These cases mirror showButtons. A status with no button here does nothing, because
            // its button is hidden.
            when (o.orderStatus) {
                1 -> OrderUtils.startPay(this, o.type, o)
                2 -> if (isCard(o)) {
                    RefundApplyLauncher.startWithOrder(this, orderId, o.payAmount, o.payType, 1, o.sepcial)
                } else {
                    // The typed password goes to signOrder as its result argument.
                    askPayPassword { presenter.signOrder(it, o.payType, o.sellerUserId) }
                }
                4 -> review(o)
                // Status 5 reaches this line only when isCancelled made the button visible.
                5, 20, 30 -> BuyRefundDetailActivity.start(this, orderId)
            }
        } else {
            when (o.orderStatus) {
                // confirmOrder runs only from OrderUtils.checkPayment's callback, which is given
                // the order's payType.
                10 -> OrderUtils.checkPayment(o.payType, this) { presenter.confirmOrder() }
                2 -> {
                    // The input is trimmed, so a code of spaces only counts as empty and is
                    // refused.
                    val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showToast("请输入券码")
                        return
                    }
                    presenter.useCard(o.payType, o.type, o.userId, code)
                }
                20, 30 -> SaleRefundDetailActivity.start(this, orderId)
            }
        }
    }

    /** Asks for the pay password (or to set one first) and hands the typed password on. */
    private fun askPayPassword(onPassword: (String) -> Unit) {
        // Without a pay password set, this shows the set-password dialog and drops the action; the
        // user has to tap again afterwards.
        if (!UserPrefs.getInstance().isPayPasswordSet) {
            PayPasswordDialogs.showSetPayPasswordDialog(this)
            return
        }
        val view = View.inflate(this, R.layout.dialog_pas, null)
        val dialog = AlertDialog.Builder(this).setView(view).show()
        // The keyboard is hidden however the dialog closes, whether by input end, back or an
        // outside tap.
        dialog.setOnDismissListener { KeyboardUtils.hideKeyboard(this) }
        val input = view.findViewById<PayPasswordEditText>(R.id.et_password)
        // The dialog is dismissed before the callback, so the request starts with the dialog
        // already gone.
        input.setInputEndListener { password ->
            dialog.dismiss()
            onPassword(password)
        }
        input.requestFocus()
        // The keyboard request is posted to the view's queue, so the input is attached before the
        // keyboard is asked for.
        input.post {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(input, 0)
        }
    }

    /** After an action: the lists reload through code 14, and so does this screen. */
    private fun afterAction(message: String) {
        ToastUtils.showToast(message)
        // The lists and this screen reload from the code-14 subscription, so there is no direct
        // reload here.
        RxBus.getInstance().post(14, true)
    }

    override fun onOrderInvalid() {
        // Only the loading indicator goes away; the screen keeps what it showed before.
        dismissLoading()
    }

    override fun showError(error: String) {
        // An empty message shows no toast.
        if (!TextUtils.isEmpty(error)) ToastUtils.showToast(error)
    }

    override fun cancelOrderSuccess() = afterAction("订单已取消")

    override fun cancelOrderFailed(error: String) {
    }

    override fun useCardSuccess() {
        // Cleared so that the used code is not sent again on the next tap.
        findViewById<EditText>(R.id.et_code).setText("")
        afterAction("核销成功")
    }

    override fun confirmOrderSuccess() = afterAction("已确认订单")

    override fun refuseOrderSuccess() = afterAction("已拒绝订单")

    override fun signOrderSuccess() = afterAction("签约成功")
}

/*
 * Shows an order confirmation page for a single virtual product, taking a BuyResp passed in the
 * fragment arguments, and carries the order through to payment. The launcher stores the BuyResp in
 * a bundle. initData reads it, seeds confirmReq and renders it through getDataSuccess. The coupon
 * dialog and message inputs then keep filling the shared confirmReq. Submitting sends confirmReq
 * to the presenter, whose order callback opens the CBP payment screen. The orderCreated flag makes
 * the page close itself when it becomes visible again after an order exists, and payAmount is kept
 * as the base total that coupon discounts are subtracted from.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.virtual

import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.cart.ConfirmReq
import com.zalletia.hobay.data.response.card.confirmorder.ConfirmOrderResp
import com.zalletia.hobay.data.response.confirmorder.BuyResp
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.dialog.CardTypePickerDialog
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher
import com.zalletia.hobay.function.pay.cash.PayBean
import com.zalletia.hobay.function.pay.cbp.CBPPayActKT
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment
import com.zalletia.hobay.function.shoppingcart.coupon.CouponCallBack
import com.zalletia.hobay.function.shoppingcart.confirmorder.dialog.CouponDialog
import com.zalletia.hobay.function.shoppingcart.confirmorder.dialog.LookProductDialog
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter
import kotlinx.android.synthetic.main.frag_virtual_confirm.*

class VirtualConfirmFragKT : BaseFragment(), View.OnClickListener, VirtualConfirmContract.View,
    CouponCallBack {
    // SKU_INFO is the bundle key that start writes the BuyResp under and initData reads it back
    // from, so both sides must use this same constant.
    companion object {
        @JvmStatic
        val SKU_INFO = "skuInfo"

        /**
         * Opens this fragment inside the given activity under the confirm-order title, passing
         * resp as a Serializable argument.
         */
        @JvmStatic
        fun start(
            activity: BaseActivity,
            resp: BuyResp
        ) {
            val bundle = Bundle()
            bundle.putSerializable(SKU_INFO, resp)
            activity.openFragment(
                activity.getString(R.string.confirm_order),
                VirtualConfirmFragKT::class.java,
                bundle
            )
        }

    }
    override fun getLayoutResId() = R.layout.frag_virtual_confirm

    // Set once the presenter returns an order, and never cleared in this class.
    private var orderCreated = false //是否生产了订单

    // Request object built up over the page's life: stock ids and type from the BuyResp, message
    // from the text field or quick picker, and couponUserId from the coupon choice.
    private val confirmReq = ConfirmReq()
    private var productType: String? = null

    override fun bindRxPresenter(): VirtualConfirmPresenter = presenter

    private val presenter = VirtualConfirmPresenter(this)
    private val lookDialog: LookProductDialog by lazy { LookProductDialog(mBaseActivity) }
    // Requires arguments holding a BuyResp with at least one batchImmediatelyBuyDetails entry.
    // Only the first entry is read for orderQty, which is later reused in the payment description.
    // getDataSuccess uses the lateinit dialog, so configViews must already have run or the access
    // throws.
    override fun initData() {
        val data = arguments!!.getSerializable(SKU_INFO) as BuyResp
        orderQty = data.batchImmediatelyBuyDetails[0].orderQty
        confirmReq.productStockIdAndNums = data.productStockIdAndNums
        getDataSuccess(data)
    }

    // Creates the coupon dialog with this fragment as its CouponCallBack, so confirm and
    // lookProduct below receive its events. The watcher copies the trimmed message into confirmReq
    // on every edit.
    override fun configViews() {
        iv_message.setOnClickListener(this)
        btn_submit.setOnClickListener(this)
        tv_coupon_number.setOnClickListener(this)
        dialog = CouponDialog(mBaseActivity).apply {
            setCallback(this@VirtualConfirmFragKT)
        }
        et_message.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable) {
                confirmReq.message = editable.toString().trim()
            }
        })
    }

    private lateinit var dialog: CouponDialog
    // Applies a coupon choice, or no coupon when bean is null. It sets or clears
    // confirmReq.couponUserId and shows either the available-count tip or the negative coupon
    // amount. It also recomputes the displayed total from the unchanged payAmount, so switching
    // coupons never stacks discounts.
    private fun updateCouponView(bean: CouponDetailsBean?) {
        confirmReq.couponUserId = bean?.couponUserId
        val availableCouponsSize = dialog.getAvailableCouponsSize()
        val tip = if (availableCouponsSize == 0) "暂无可用" else "${availableCouponsSize}张可用"
        tv_coupon_number.typeface = TextFormatUtils.getIconTypeface()
        tv_coupon_number.text = if (bean == null) tip else "-" + PriceFormatter(bean.amount, productType).format()
        // Example: with payAmount 100.0 and a coupon amount of 15.0, the total shown is 85.0. With
        // null it subtracts 0.0 and shows 100.0.
        updatePayPrice(TextFormatUtils.subtractPrecise(payAmount, bean?.amount ?: 0.0))
        if (bean == null) {
            tv_coupon_number.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_808080))
        } else {
            tv_coupon_number.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
        }
    }

    // The total from the BuyResp before any coupon, kept as the fixed base for updateCouponView.
    private var payAmount = 0.0
    private var orderQty = 0
    private var order: ConfirmOrderResp? = null

    // Writes the same formatted price to both total fields, using productType so the formatter
    // matches the product.
    private fun updatePayPrice(price: Double) {
        tv_pay_price.text = PriceFormatter(price, productType).format()
        tv_count_number.text = PriceFormatter(price, productType).format()
    }

    override fun onClick(v: View?) {
        when (v) {
            iv_message -> {
                // Shows the quick-message picker with CouponCallBack.hints. It sets
                // confirmReq.message directly as well as the text field, because the watcher
                // stores a trimmed copy of the same text.
                CardTypePickerDialog(mBaseActivity).showWithItems(object : OnItemClickListener<String?> {
                    override fun onItemClick(item: String?, view: View, position: Int) {
                        et_message.setText(item)
                        confirmReq.message = item
                    }
                }, getString(R.string.quick_message), *CouponCallBack.hints)
            }
            btn_submit -> {
                presenter.buy(confirmReq)
            }
            tv_coupon_number -> {
                dialog.show()
            }
        }
    }

    // Renders the seller, the first product detail and its prices, then loads the coupon lists
    // into the dialog. productType is assigned before any price is formatted below, so every
    // PriceFormatter here and in later updates sees it.
    override fun getDataSuccess(resp: BuyResp) {

        val data = resp.batchImmediatelyBuyDetails[0]
        ImageLoader.load(iv_shopping_pic, resp.sellHead)
        tv_shopping_title.text = resp.sellName

        ImageLoader.load(iv_product_pic, data.imageUrl)
        tv_product_title.text = data.productName.trim()
        productType = data.productType
        // The strike-through original price appears only when a discount type is present.
        if (data.discountType != null) {
            tv_normal_price.text = PriceFormatter(data.price, productType).format()
            tv_normal_price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            tv_normal_price.visibility = View.VISIBLE
        }
        val price =
            OrderUtils.calcDiscountPrice(data.discountType, data.price, data.salePrice, data.discount)
        tv_price.text = PriceFormatter(price, productType).format()
        dialog.setData(resp.couponDetails, resp.unAvailableCouponDetails, resp.sellerUserId)
        // cardType 0 hides the first original price and shows productPrice in a second one
        // instead. It then labels the discounted productPrice as the full amount and relabels
        // tv_price with data.price as the prepayment. Types 1 to 3 only set a label string, and
        // other values leave tv_attributes unchanged.
        when (data.cardType) {
            0 -> {
                if (data.discountType != null) {
                    tv_normal_price1.text = PriceFormatter(data.productPrice, productType).format()
                    tv_normal_price1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
                    tv_normal_price1.visibility = View.VISIBLE
                }
                tv_normal_price.visibility = View.GONE
                var price = OrderUtils.calcDiscountPrice(
                    data.discountType,
                    data.productPrice, data.salePrice, data.discount
                )
                tv_attributes.text = "全款 ${PriceFormatter(price, productType).format()}"
                tv_attributes.typeface = TextFormatUtils.getIconTypeface()

                tv_price.text = "预付款 ${PriceFormatter(data.price, productType).format()}"
                tv_price.typeface = TextFormatUtils.getIconTypeface()
            }
            1 -> tv_attributes.setText(R.string.money_volume)
            2 -> tv_attributes.setText(R.string.tuan_volume)
            3 -> tv_attributes.setText(R.string.experience_volume)
        }

        tv_count.text = "共" + data.orderQty + "件商品"
        tv_number.text = "×" + data.orderQty
        payAmount = resp.payAmount
        updatePayPrice(resp.payAmount)
        confirmReq.type = resp.type
        // Preselects the first usable coupon, or none when the list is null or empty, and applies
        // it at once so the initial total already includes its discount.
        var firstCoupon = resp.couponDetails?.firstOrNull()
        dialog.setSelectCoupon(firstCoupon)
        updateCouponView(firstCoupon)
    }

    // Called with the presenter's result after buy. A null order shows a toast and closes the
    // activity. Otherwise it marks orderCreated and builds a PayBean from the order totals and the
    // orderQty saved in initData, then starts payment.
    override fun order(order: ConfirmOrderResp?) {
        if (order == null) {
            ToastUtils.showToast("订单生产失败,请重试")
            finishActivity()
            return
        }
        orderCreated = true
        val bean = PayBean()
        bean.payTitle = order.tradeNum
        bean.price = order.totalPayAmount
        this.order = order
        // When the order carries a smallCoupon, its amount becomes originalPrice. Scope 3
        // additionally calls restoreOriginalPrice on the bean.
        val smallCoupon = order.smallCoupon
        if (smallCoupon != null) {
            bean.originalPrice = smallCoupon.amount
            if (smallCoupon.scope == 3) {
                bean.restoreOriginalPrice()
            }
        }
        bean.status = order.sepcial
        bean.payDesc = "共" + orderQty + "件商品"
        bean.count = 1
        // The callback runs after payment: it stores payProductType 1 and opens the success page
        // with the value the payment screen passes back.
        CBPPayActKT.start(mBaseActivity, bean) {
            SpHelper2.getInstance().put("payProductType", 1)
            PayOrderSuccessFragment.start(mBaseActivity, it)
        }
    }

    // Coupon dialog confirmation; the same path as the initial preselection.
    override fun confirm(bean: CouponDetailsBean?) {
        updateCouponView(bean)
    }

    // Empty or null id lists are ignored, so the presenter is only asked when there are products
    // to look up.
    override fun lookProduct(productIds: MutableList<Long>?) {
        if (productIds == null || productIds.isEmpty()) {
            return
        }
        presenter.lookProduct(productIds)
    }

    // The lazily created product dialog is filled and shown only for a non-empty result.
    override fun getProductSuccess(data: List<VoucherUseResp>?) {
        if (data == null || data.isEmpty()) {
            return
        }
        lookDialog.setData(data)
        lookDialog.show()
    }

    // Because orderCreated is set before the payment screen opens, returning to this page
    // afterwards closes the activity instead of allowing a second submit.
    override fun onStart() {
        super.onStart()
        if (orderCreated) {
            finishActivity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

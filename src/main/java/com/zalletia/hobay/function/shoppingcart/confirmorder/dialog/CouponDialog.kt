/*
 * Shows the user's coupons in a bottom-anchored dialog and lets them pick at most one to hand back
 * through the callback. setData fills one shared list, with available coupons first and
 * unavailable ones after. It records in position the index where the unavailable section begins.
 * The adapter's binding and the item click handler both compare row indexes against that boundary
 * to decide the section headers, whether the checkbox shows and whether a tap counts. Confirm
 * passes selectCoupon to the callback, and every button click dismisses the dialog.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean
import com.zalletia.hobay.function.shoppingcart.coupon.CouponCallBack
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView
import kotlin.math.abs

class CouponDialog(context: Context) : Dialog(context, R.style.ShareStyle), View.OnClickListener {

    /**
     * Count of available coupons, which is also the index of the first unavailable row in data;
     * when it is 0, every row counts as unavailable.
     */
    private var position: Int = 0
    /**
     * The adapter is built over this same list object, so setData clears and refills it in place
     * rather than replacing it.
     */
    private var data: ArrayList<CouponDetailsBean> = ArrayList()
    /**
     * Rows are matched to this by couponUserId, not by identity, so a coupon from another list
     * instance still shows as checked.
     */
    private var selectCoupon: CouponDetailsBean? = null
    private var callback: CouponCallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            val params = attributes
            // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
            decorView.setPadding(0, 0, 0, 0)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER
            attributes = params
            // The limiter runs after layout and may shrink the WRAP_CONTENT height set above.
            decorView.viewTreeObserver.addOnGlobalLayoutListener(WindowHeightLimiter(this, params))
        }

        setContentView(R.layout.dialog_coupon)
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
        findViewById<RTextView>(R.id.tv_confirm).setOnClickListener(this)

        val adapter = getAdapter()
        // The lambda's position shadows the field, so the boundary is read as this.position.
        adapter.setOnItemClickListener { _, _, position ->
            val coupon = data[position]
            // Rows at or past the boundary are unavailable and ignore taps.
            if (position >= this.position)
                return@setOnItemClickListener
            // Coupons flagged isSelect are not selectable either.
            if (coupon.isSelect)
                return@setOnItemClickListener
            val couponUserId = coupon.couponUserId
            // Tapping the selected coupon again clears the selection, and tapping another replaces
            // it; with id 7 selected, tapping 7 gives null and tapping 9 gives 9.
            selectCoupon = if (couponUserId == selectCoupon?.couponUserId)
                null
            else
                coupon

            // A full refresh rebinds both the previously checked row and the newly checked one.
            adapter.notifyDataSetChanged()
        }
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        findViewById<RecyclerView>(R.id.rv).addItemDecoration(CouponItemDecoration(0, DisplayUtils.dpToPx(10f).toInt()))

        with(adapter) {
            setEmptyView(R.layout.empty, findViewById<RecyclerView>(R.id.rv))
            emptyView.setBackgroundColor(Color.TRANSPARENT)
            emptyView.findViewById<TextView>(R.id.tv_empty_desc).text = "暂无优惠券"
            emptyView.findViewById<ImageView>(R.id.iv_empty_pic).setImageResource(R.drawable.ic_no_coupon)
        }

        // Hides confirm while the list is empty; setData calls this again after refilling.
        setConfirm()
    }

    override fun onClick(v: View?) {
        // Only confirm reports the selection; the delete icon just closes the dialog.
        if (v == findViewById<RTextView>(R.id.tv_confirm))
            callback?.confirm(selectCoupon)
        dismiss()
    }

    /**
     * This does not refresh the list, so it should be called before the rows are bound.
     */
    fun setSelectCoupon(coupon: CouponDetailsBean?) {
        selectCoupon = coupon
    }

    /**
     * Null lists count as empty. For example, 3 available and 2 unavailable coupons give a data
     * size of 5 and position 3, so rows 3 and 4 are unavailable.
     */
    fun setData(availableCoupons: List<CouponDetailsBean>?, unAvailableCoupons: List<CouponDetailsBean>?, storeposition: Long) {
        data.clear()
        availableCoupons?.let { data.addAll(it) }
        unAvailableCoupons?.let { if (it.isNotEmpty()) data.addAll(sort(it,storeposition)) }
        position = availableCoupons?.size ?: 0
        findViewById<RecyclerView>(R.id.rv)?.adapter?.notifyDataSetChanged()
        setConfirm()
    }

    /**
     * Stable partition: coupons whose userId equals the id move to the front in their original
     * order, and n is the next front slot. For example, with id s, [A(x),B(s),C(x),D(s)] becomes
     * [B,D,A,C].
     */
    private fun sort(it: List<CouponDetailsBean>, sellerUserId: Long): List<CouponDetailsBean> {
        val list = mutableListOf<CouponDetailsBean>()
        var n = 0
        for (bean in  it){
            if (bean.userId == sellerUserId) {
                list.add(n, bean)
                n++
            } else{
                list.add(bean)
            }
        }

        return list
    }

    fun setCallback(callback: CouponCallBack?) {
        this.callback = callback
    }

    /**
     * Reflects the most recent setData call.
     */
    fun getAvailableCouponsSize(): Int {
        return position
    }

    private fun getAdapter(): RVAdapter<CouponDetailsBean, VH> =
            object : RVAdapter<CouponDetailsBean, VH>(R.layout.item_select_coupon, data) {
                override fun convert(helper: VH, item: CouponDetailsBean) {
                    // The row index is compared with the dialog's boundary field, not with the
                    // adapter's own data.
                    val position = helper.layoutPosition
                    // Row 0 heads the available section, and the row at the boundary heads the
                    // unavailable section with count data.size - position. If position is 0, both
                    // checks hit row 0, and the second text wins.
                    if (position == 0)
                        helper.setText(R.id.tv_coupon_title, "可用优惠券（${this@CouponDialog.position}）")

                    if (position == this@CouponDialog.position)
                        helper.setText(R.id.tv_coupon_title, "不可用优惠券（${data.size - this@CouponDialog.position}）")

                    val unAvailable = position >= this@CouponDialog.position

                    // Coupons used elsewhere and unavailable rows share this flag, so v_no_coupon
                    // and the checkbox switch together.
                    val isShowGou = if (item.isSelect)
                        true
                    else
                        unAvailable
                    helper.setGone(R.id.tv_coupon_title, position == 0 || position == this@CouponDialog.position)
                            .setGone(R.id.v_no_coupon, isShowGou)
                            .setText(R.id.tv_money, TextFormatUtils.formatAmount(item.amount))
                            .setText(R.id.tv_condition, "满%s可用".format(TextFormatUtils.formatAmount(item.needAmount)))
                            .setText(R.id.tv_shop_kind, "限购[%s]店铺商品".format(item.storeName ?: ""))
                            .setText(R.id.tv_time, "%s-%s".format(DateUtils.formatTime(item.startTime, " yyyy-MM-dd"), DateUtils.formatTime(item.overTime, " yyyy-MM-dd")))
                    val checkBox = helper.getView<CheckBox>(R.id.cb)
                    // Checked state is recomputed on every bind because row views are recycled.
                    checkBox.isChecked = item.couponUserId == this@CouponDialog.selectCoupon?.couponUserId
                    setGone(isShowGou, checkBox)

                    with(helper.getView<TextView>(R.id.icon_product)) {
                        typeface = TextFormatUtils.getIconTypeface()
                        text = "\uE691"
                    }
                    val description = helper.getView<TextView>(R.id.tv_description)
                    // Scope text is written first so that the unAvailableType and isSelect
                    // branches below can override the description; scope 3 also replaces the shop
                    // text set above.
                    when (item.scope) {
                        1 -> helper.setText(R.id.tv_description, "限本店普通商品使用").setVisible(R.id.tv_product, false)
                        2 -> helper.setText(R.id.tv_description, "限本店指定商品使用").setVisible(R.id.tv_product, true)
                        3 -> helper.setText(R.id.tv_shop_kind, "全平台通用券").setText(R.id.tv_description, "限易贝支付使用").setVisible(R.id.tv_product, false)
                    }
                    helper.setOnClickListener(R.id.tv_product) { callback?.lookProduct(item.productIds) }

                    if (item.unAvailableType == 3) {//未达到满减，显示后端返回的还差多少钱
                        // abs makes the shortfall shown positive whatever sign the backend sends.
                        val formatNumber = TextFormatUtils.formatNumber(abs(item.unEnoughNeedAmount), true)
                        helper.setText(R.id.tv_description, "还差%s可使用".format(formatNumber))
                    }

                    // The else branch resets the colour that a recycled row may still carry from a
                    // used coupon.
                    if (item.isSelect){
                        description.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.hobay_red))
                        helper.setText(R.id.tv_description, "该优惠券已被其他订单使用")
                    }else{
                        description.setTextColor(ContextCompat.getColor(App.getInstance(),R.color.register_et_textcolror))
                    }
                }
            }

    private fun setConfirm() {
        val empty = data.isEmpty()
        // The nullable lookup lets setData call this even when the button is not found.
        findViewById<RTextView>(R.id.tv_confirm)?.let { setGone(empty, it) }
    }

}

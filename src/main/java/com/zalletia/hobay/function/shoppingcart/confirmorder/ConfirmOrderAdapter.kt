/*
 * Drives the confirm-order list: row 0 is the shipping address, then each order group contributes
 * one header row followed by one row per SKU. Groups with selectedCompany set show the total
 * layout as their header, with a note field and a coupon row. Other groups show the title layout.
 * getItemCount and getViewTypeAt must walk the groups in the same order so that positions match.
 * Coupon choices are tracked per group note in adapter maps, so no coupon is used twice. The
 * summed coupon amount is reported through the callback whenever a choice changes.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.base.view.BaseViewHolder2
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.confirmorder.CouponDetailsBean
import com.zalletia.hobay.dialog.CardTypePickerDialog
import com.zalletia.hobay.function.me.order2.OrderUtils
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher
import com.zalletia.hobay.function.shoppingcart.coupon.CouponCallBack
import com.zalletia.hobay.function.shoppingcart.confirmorder.dialog.CouponDialog
import com.zalletia.hobay.function.shoppingcart.confirmorder.entity.AddressHolderKT
import com.zalletia.hobay.function.shoppingcart.order.model.ConfirmItemBean
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.tv.PriceFormatter

class ConfirmOrderAdapter constructor(private val callback: ConfirmContract.CallBack) : RecyclerView.Adapter<BaseViewHolder2>() {
    private var address: AddressResponse? = null
    private var items: List<ConfirmItemBean>? = null

    /**
     * Distinct view-type constants. Any position that is not address, title or total falls through
     * to the SKU binding.
     */
    val itemTypeAddress = 0x00ff
    val itemTypeTitle = 0x00fa
    val itemTypeTotal = 0x00fb
    val itemTypeSku = 0x00fc

    /**
     * Updated both from the note field's watcher and from the quick-message picker, so it always
     * holds the latest text for each group.
     */
    val couponMap = HashMap<String, String>()// key: note, value: invoiceTitle

    /**
     * Its values serve as the set of coupons already taken across all groups. Two groups with the
     * same note would share one entry.
     */
    val selectedCouponIds = HashMap<String, Long>()  // key: note, value: couponUserId
    /**
     * Summed with addPrecise to give the total coupon discount passed to onCouponAmountChanged.
     */
    private val couponAmountMap = HashMap<String, Double>()  // key: note, value: amount

    override fun onBindViewHolder(viewHolder: BaseViewHolder2, i: Int) {
        val itemViewType = viewHolder.itemViewType
        if (itemViewType == itemTypeAddress) {
            if (viewHolder is AddressHolderKT) {
                // The listener is set again on every bind, so a recycled address row always calls
                // the current callback.
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        callback.selectAddress()
                    }
                })
                viewHolder.populate(address, i)
            }
        } else if (itemViewType == itemTypeTitle) {
            bindTitle(viewHolder, i)
        } else if (itemViewType == itemTypeTotal) {
            bindTotal(viewHolder, i)
        } else {
            bindSku(viewHolder, i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder2 {
        if (viewType == itemTypeAddress) {
            return AddressHolderKT(viewGroup)
        } else if (viewType == itemTypeTitle) {
            return BaseViewHolder2(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_confirm_title, viewGroup, false)
            )
        } else if (viewType == itemTypeTotal) {
            return BaseViewHolder2(
                LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_confirm_total, viewGroup, false)
            )
        }
        return BaseViewHolder2(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.item_confirm_sku, viewGroup, false
            )
        )
    }

    /**
     * Binds a group header for groups with selectedCompany set: delivery text, SKU summary, note
     * field and coupon row. The coupon row's click path leads to showCouponDialog.
     */
    private fun bindTotal(viewHolder: BaseViewHolder2, position: Int) {
        val bean = getViewTypeAt<ConfirmItemBean?>(position) ?: return
        val context = viewHolder.itemView.context
        val tvCoupon = viewHolder.getView<TextView>(R.id.tv_coupon)
        val tvDeliveryType = viewHolder.getView<TextView>(R.id.tv_delivery_type)
        val tvSkuNum = viewHolder.getView<TextView>(R.id.tv_sku_num)
        val etNote = viewHolder.getView<EditText>(R.id.et_note)
        val etIcon = viewHolder.getView<ImageView>(R.id.iv_icon)
        // A deliveryType of 1 shows free shipping; every other value, including absent codes,
        // shows cash on delivery.
        val deliveryType = if (bean.deliveryType == 1) "免邮" else "到付"
        tvDeliveryType.text = deliveryType
        tvSkuNum.text = String.format("共%d种%d件，%s", bean.totalCount, bean.status, deliveryType)

        // A recycled row still carries the previous group's watcher in its tag. It must be removed
        // before setText, or the new text would be written into the old group's invoiceTitle and
        // couponMap entry.
        val listener = etNote.getTag()
        if (listener != null && listener is TextWatcher) {
            etNote.removeTextChangedListener(listener)
        }
        etNote.setText(bean.invoiceTitle)
        etIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val dialog = CardTypePickerDialog(context)
                val listener = object : OnItemClickListener<String> {

                    override fun onItemClick(item: String, itemView: View, position: Int) {
                        // setText also fires the watcher added below, which stores the trimmed
                        // text. The next two lines then overwrite it with the untrimmed item.
                        etNote.setText(item)
                        bean.invoiceTitle = item
                        couponMap[bean.note] = bean.invoiceTitle
                    }
                }
                dialog.showWithItems(listener, context.getString(R.string.quick_message), *CouponCallBack.hints)
            }
        })
        val watcher = object : SimpleTextWatcher() {

            override fun afterTextChanged(s: Editable) {
                bean.invoiceTitle = s.toString().trim()
                couponMap[bean.note] = bean.invoiceTitle
            }
        }
        etNote.addTextChangedListener(watcher)
        // Saved in the tag so the next bind of this view can detach it.
        etNote.setTag(watcher)

        val selected = bean.selected
        val tvTitleCoupon = viewHolder.getView<TextView>(R.id.tv_coupon)
        // tvTitleCoupon and tvCoupon are the same view, so the coupon text and its divider line
        // show only for selectedCompany groups.
        tvTitleCoupon.visibility = if (selected) View.VISIBLE else View.GONE
        tvCoupon.visibility = if (selected) View.VISIBLE else View.GONE
        val line = viewHolder.getView<View>(R.id.line_coupon)
        line.visibility = if (!selected) View.GONE else View.VISIBLE

        this.bindCoupon(bean, viewHolder)
        tvCoupon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showCouponDialog(bean, viewHolder)
            }
        })
    }

    /**
     * Opens the coupon picker for one group. Coupons held by any group are flagged isSelect,
     * except this group's own choice, which is unflagged and preselected instead.
     */
    private fun showCouponDialog(bean: ConfirmItemBean, viewHolder: BaseViewHolder2) {
        val context = viewHolder.itemView.context

        val couponDialog = CouponDialog(context)
        // Mark coupons that any item has already selected
        val availableCoupons = bean.availableCoupons
        availableCoupons?.forEach { it.isSelect = selectedCouponIds.containsValue(it.couponUserId) }
        // Unmark this item's own selected coupon and preselect it in the dialog
        val selectedCoupon = bean.selectedCoupon
        availableCoupons?.forEach { coupon ->
            if (selectedCoupon != null && coupon.couponUserId == selectedCoupon.couponUserId) {
                coupon.isSelect = false
                bean.selectedCoupon?.isSelect = false
                couponDialog.setSelectCoupon(coupon)
            }
        }
        couponDialog.setData(bean.availableCoupons, bean.unavailableCoupons, bean.addressId)
        couponDialog.setCallback(object : CouponCallBack {
            override fun confirm(couponBean: CouponDetailsBean?) {
                // Clears or records the group's choice in both maps, then re-sums every group's
                // amount. For example, amounts 5.0 and 12.5 give 17.5.
                bean.selectedCoupon = couponBean
                bindCoupon(bean, viewHolder)

                // Sync to adapter-level tracking
                if (couponBean == null) {
                    selectedCouponIds.remove(bean.note)
                    couponAmountMap.remove(bean.note)
                } else {
                    selectedCouponIds[bean.note] = couponBean.couponUserId
                    couponAmountMap[bean.note] = couponBean.amount
                }
                var totalAmount = 0.0
                for (amount in couponAmountMap.values) {
                    totalAmount = TextFormatUtils.addPrecise(totalAmount, amount)
                }
                callback.changeMoney(totalAmount)
            }

            // A null or empty SKU list is ignored and never reaches the callback.
            override fun lookProduct(skuIds: List<Long>?) {
                if (skuIds != null && !skuIds.isEmpty()) {
                    callback.lookProduct(skuIds)
                }
            }
        })
        couponDialog.show()
    }

    /**
     * Shows the amount to pay as totalPrice minus the chosen coupon. For example, 100.0 with a
     * 20.0 coupon gives 80.0. Without a coupon it shows how many are available, in grey, and with
     * a coupon it shows the discount in red.
     */
    private fun bindCoupon(bean: ConfirmItemBean, viewHolder: BaseViewHolder2) {
        val tvCoupon = viewHolder.getView<TextView>(R.id.tv_coupon)
        val couponBean = bean.selectedCoupon
        val tvPay = viewHolder.getView<TextView>(R.id.tv_pay)
        tvPay.setText(PriceFormatter(bean.totalPrice - (couponBean?.amount ?: 0.0), bean.remark).format())
        if (bean.selectedCoupon == null) {
            val size = if (bean.availableCoupons == null) 0 else bean.availableCoupons.size
            tvCoupon.text = if (size == 0) "暂无可用" else size.toString() + "张可用"
        } else {
            tvCoupon.typeface = TextFormatUtils.getIconTypeface()
            tvCoupon.text = "- " + TextFormatUtils.withIconPrefix(TextFormatUtils.formatNumber(bean.selectedCoupon!!.amount, false))
        }
        if (bean.selectedCoupon == null) {
            tvCoupon.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_808080))
        } else {
            tvCoupon.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
        }
    }

    /**
     * Binds a title header for groups without selectedCompany. The logo and company name appear
     * only when expanded is true.
     */
    private fun bindTitle(viewHolder: BaseViewHolder2, position: Int) {
        val bean = getViewTypeAt<ConfirmItemBean?>(position) ?: return
        val ivAvatar = viewHolder.getView<ImageView>(R.id.iv_avatar)
        val tvName = viewHolder.getView<TextView>(R.id.tv_name)
        val tvCompany = viewHolder.getView<TextView>(R.id.tv_company_name)
        // The avatar image comes from deliveryTime and the logo from receiverName, exactly as read
        // from the bean.
        ImageLoader.load(ivAvatar, bean.deliveryTime)
        ImageLoader.load(viewHolder.itemView.findViewById<ImageView>(R.id.iv_company_logo), bean.receiverName)
        tvCompany.text = bean.companyName.trim()
        tvName.text = bean.productName.trim()

        val expanded = bean.expanded

        val tvAvatar = viewHolder.getView<View>(R.id.iv_company_logo)
        tvAvatar.visibility = if (expanded) View.VISIBLE else View.GONE
        val tvCompanyNew = viewHolder.getView<View>(R.id.tv_company_name)
        tvCompanyNew.visibility = if (!expanded) View.GONE else View.VISIBLE
    }

    /**
     * Binds one SKU row: the spec text, the quantity, the unit price from
     * OrderUtils.calcDiscountPrice, and the line total.
     */
    private fun bindSku(viewHolder: BaseViewHolder2, position: Int) {
        val skuBean = getViewTypeAt<ConfirmItemBean.ConfirmSkuBean?>(position) ?: return

        // The builder is shared by all SKU rows, so it is emptied first.
        skuTextBuilder.delete(0, skuTextBuilder.length)
        if (skuBean.skuList != null) {
            for (specsBean in skuBean.skuList) {
                skuTextBuilder.append(specsBean.name)
                skuTextBuilder.append(" : ")
                skuTextBuilder.append(specsBean.value)
                skuTextBuilder.append("   ")
            }
        }
        val price = OrderUtils.calcDiscountPrice(skuBean.stock, skuBean.unitPrice, skuBean.originalPrice, skuBean.discountPrice)
        viewHolder.setText3(R.id.tv_sku_name, skuTextBuilder.toString())
        viewHolder.setText3(R.id.tv_sku_num, "×" + skuBean.quantity)
        val tvUnitPrice = viewHolder.getView<TextView>(R.id.tv_unit_price)
        tvUnitPrice.typeface = TextFormatUtils.getIconTypeface()
        val unitPriceStr = String.format("单价:%s", PriceFormatter(price, skuBean.name).format())
        viewHolder.setText3(R.id.tv_unit_price, unitPriceStr)

        // Multiplied with a precise helper. For example, a price of 9.9 and a quantity of 3 gives
        // 29.7.
        val money = TextFormatUtils.multiplyPrecise(price, skuBean.quantity)
        val totalStr = PriceFormatter(money, skuBean.name).format()
        viewHolder.setText3(R.id.tv_total_price, totalStr)
        val tvTotalPrice = viewHolder.getView<TextView>(R.id.tv_total_price)
        tvTotalPrice.typeface = TextFormatUtils.getIconTypeface()
        val tvOr = viewHolder.getView<TextView>(R.id.tv_original_price)
        // Cleared first so a recycled row doesn't keep the old price when stock is null.
        tvOr.text = ""
        if (skuBean.stock != null) {
            val paint = tvOr.paint
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            TextFormatUtils.setAmount(skuBean.unitPrice, tvOr)
        }
    }

    /**
     * One address row plus, per group, one header row and its SKUs. Two groups with 2 and 1 SKUs
     * give 1 + 2 + 3 = 6. With no groups, only the address row remains.
     */
    override fun getItemCount(): Int {
        var count = items?.size ?: 0
        if (!items.isNullOrEmpty()) {
            // address
            count += 1
            for (b in items!!) {
                count += b.items?.size ?: 0
            }
        } else {
            count += 1
        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) return itemTypeAddress

        // Positions the walk cannot place fall back to the default type, which binds as a SKU row.
        return getViewTypeAt<Int>(position) ?: super.getItemViewType(position)
    }

    fun setAddress(address: AddressResponse?) {
        this.address = address
        // Only row 0 depends on the address, so only it is refreshed.
        super.notifyItemChanged(0)
    }

    fun setItems(items: List<ConfirmItemBean>?) {
        // Defaults are chosen before the list is stored and redrawn, so the first bind already
        // shows them. Entries left from earlier calls are cleared first.
        selectedCouponIds.clear()
        couponAmountMap.clear()
        selectDefaultCoupons(items)
        this.items = items
        super.notifyDataSetChanged()
    }

    fun getItems(): List<ConfirmItemBean>? = items

    /**
     * For each item with a coupon row and no coupon yet, selects the first coupon no other item uses.
     */
    private fun selectDefaultCoupons(items: List<ConfirmItemBean>?) {
        if (items.isNullOrEmpty()) return
        for (bean in items) {
            if (!bean.selected || bean.selectedCoupon != null) continue
            val coupons = bean.availableCoupons ?: continue
            // Groups are served in list order. If A offers [c1, c2] and B offers [c1, c3], A takes
            // c1 and B takes c3.
            for (coupon in coupons) {
                // Pick the first coupon that nobody else has selected yet
                if (!selectedCouponIds.containsValue(coupon.couponUserId)) {
                    bean.selectedCoupon = coupon
                    selectedCouponIds[bean.note] = coupon.couponUserId
                    couponAmountMap[bean.note] = coupon.amount
                    var totalAmount = 0.0
                    for (amount in couponAmountMap.values) {
                        totalAmount = TextFormatUtils.addPrecise(totalAmount, amount)
                    }
                    // Fires once per group that received a default, each time with the running
                    // total.
                    callback.changeMoney(totalAmount)
                    break
                }
            }
        }
    }

    val skuTextBuilder = StringBuilder()

    // Returns the view type, the item or the SKU at the position, whichever is of type T
    private inline fun <reified T> getViewTypeAt(position: Int): T? {
        // Walks the groups, counting one header row and then that group's SKUs, until the count
        // reaches the position. T decides what is returned: Int gives the view type,
        // ConfirmItemBean gives the group and ConfirmSkuBean gives the SKU.
        if (items == null) return null
        var count = 0
        for (b in items!!) {
            count += 1
            // The header of a selectedCompany group is the total row. The later title check
            // matches the same position, but only for groups without selectedCompany.
            if (b.selected && count == position) {
                if (itemTypeTotal is T) return itemTypeTotal as T
                if (b is T) return b as T
            }
            if (count == position) {
                if (itemTypeTitle is T) return itemTypeTitle as T
                if (b is T) return b as T
            }
            if (b.items == null || b.items.size <= 0) continue
            count += b.items.size
            if (count >= position) {
                if (itemTypeSku is T) return itemTypeSku as T
                // Maps back into this group's SKUs. With groups of 2 and 1 SKUs, position 3
                // reaches count 3 in the first group, giving index 1 - 3 + 3 = 1.
                val sku = b.items[b.items.lastIndex - count + position]
                if (sku is T) return sku as T
            }
        }
        return null
    }

    /**
     * Returns the group whose header row is at the position.
     */
    fun getItemAt(position: Int): ConfirmItemBean? {
        return getViewTypeAt<ConfirmItemBean>(position)
    }
}

/*
 * Binds each PublishZeroBean into a product-management row: a review-status line, title, stock,
 * creation time, price and cover image. Edit and delete clicks go to the MeZeroClickListener given
 * at construction. Status 1 is shown as not yet reviewed, in orange. Every other status is shown
 * as rejected, in red, with the item's check remark appended. The status line is set up as an
 * endlessly scrolling single-line marquee, so a long rejection reason is not wrapped.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class CheckAdapter(val listener: MeZeroClickListener) : RVAdapter<PublishZeroBean, VH>(R.layout.item_product_manages) {
    override fun convert(helper: VH, item: PublishZeroBean) {
        val tvStatus = helper.getView<TextView>(R.id.tv_status)
        val btnUp = helper.getView<Button>(R.id.btn_up)
        // Set to GONE on every bind, so no row in this list ever shows this button, recycled rows
        // included.
        btnUp.visibility = View.GONE
        val btnEdit = helper.getView<Button>(R.id.btn_edit)
        val btnDelete = helper.getView<Button>(R.id.btn_delete)
        val status = item.status
        // Only status 1 counts as awaiting review; any other value, for example 0 or 2, falls into
        // the rejected branch.
        val isUnchecked = status == 1

        setGone(isUnchecked, btnEdit, btnDelete)
        // Listeners are reassigned on each bind, so a recycled row reports the item it currently
        // shows and not an earlier one.
        btnEdit.setOnClickListener { listener.edit(item) }
        btnDelete.setOnClickListener { listener.delete(item) }
        val iconId: Int
        if (isUnchecked) {//待审核
            iconId = R.drawable.ic_tips_no_check
            tvStatus.text = "未审核"
            tvStatus.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.ff9600))
        } else {//审核未通过
            iconId = R.drawable.ic_tips_new
            tvStatus.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.hobay_red))
            tvStatus.text = "审核未通过，原因：${item.checkRemark}"
        }
        // The parameter order is left, top, right, bottom, and 0 means no drawable, so the chosen
        // icon sits only to the left of the text.
        tvStatus.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_stock, "库存: " + item.stock)
        val time = item.createTime
        helper.setText(R.id.tv_create_time, DateUtils.formatTime(time, "yyyy-MM-dd HH:mm"))
        val price = helper.getView<TextView>(R.id.tv_price)
        TextFormatUtils.setIconAmount(item.price, price)
        ImageLoader.loadImage(helper.getView<ImageView>(R.id.iv_cover), item.imgUrl)
        tvStatus.setSingleLine()
        tvStatus.ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 makes the marquee repeat forever.
        tvStatus.marqueeRepeatLimit = -1
        // A marquee only scrolls while its TextView is focused or selected, so the view is made
        // focusable.
        tvStatus.isFocusable = true
        tvStatus.isFocusableInTouchMode = true
        tvStatus.setHorizontallyScrolling(true)
    }
}

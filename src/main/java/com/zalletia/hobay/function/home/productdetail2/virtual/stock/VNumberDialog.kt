/*
 * Count dialog of a virtual product (card, service): it shows the product from the params, lets the
 * user pick a count between 1 and what is left (the usable quantity, and with a purchase limit the
 * limit minus what the user bought already) and hands the count to the confirm callback.
 * updateLimit brings in the bought count once the limit query answered.
 */
package com.zalletia.hobay.function.home.productdetail2.virtual.stock

import android.app.Dialog
import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader

class VNumberDialog(context: Context, private val params: VNumberDialogParams) : Dialog(context, R.style.ShareStyle) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.home_dialog_v_number, null)

    private var onConfirm: ((Int) -> Unit)? = null

    private var num = 1

    init {
        setContentView(contentView)
        ImageLoader.loadImage(contentView.findViewById<ImageView>(R.id.iv_v_image), params.imageUrl)
        contentView.findViewById<TextView>(R.id.tv_v_name).text = params.name
        contentView.findViewById<TextView>(R.id.tv_v_sku).text = params.sku
        contentView.findViewById<TextView>(R.id.tv_v_price).text = TextFormatUtils.formatAmount(params.price)
        contentView.findViewById<TextView>(R.id.tv_v_discount).apply {
            // The price before the discount, struck through.
            val before = params.discount
            if (before != null && before != params.price) {
                text = TextFormatUtils.formatAmount(before)
                paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                visibility = View.GONE
            }
        }
        contentView.findViewById<View>(R.id.iv_v_close).setOnClickListener { dismiss() }
        contentView.findViewById<View>(R.id.tv_v_minus).setOnClickListener {
            if (num > 1) {
                num--
                showNum()
            }
        }
        contentView.findViewById<View>(R.id.tv_v_plus).setOnClickListener {
            if (num < maxNum()) {
                num++
                showNum()
            } else {
                ToastUtils.showToast(if (params.quantity <= num) "库存不足" else params.unit)
            }
        }
        contentView.findViewById<View>(R.id.tv_v_confirm).setOnClickListener {
            if (maxNum() < 1) {
                ToastUtils.showToast(if (params.quantity < 1) "库存不足" else params.unit)
                return@setOnClickListener
            }
            dismiss()
            onConfirm?.invoke(num)
        }
        showLimit()
        showNum()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setOnConfirm(listener: (Int) -> Unit) {
        onConfirm = listener
    }

    /** The user bought hasBuyQty already; limitText is the limit sentence to show. */
    fun updateLimit(hasBuyQty: Int, limitText: String?) {
        params.reserved = hasBuyQty
        params.unit = limitText
        showLimit()
        if (num > maxNum()) {
            num = maxOf(1, maxNum())
        }
        showNum()
    }

    /** The most the user can take: the usable quantity, capped by what the limit leaves. */
    private fun maxNum(): Int {
        return if (params.stock > 0) minOf(params.quantity, params.getAvailableStock()) else params.quantity
    }

    private fun showLimit() {
        contentView.findViewById<TextView>(R.id.tv_v_limit).apply {
            text = params.unit
            visibility = if (params.unit.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        contentView.findViewById<TextView>(R.id.tv_v_stock).text = "库存${params.quantity}件"
    }

    private fun showNum() {
        contentView.findViewById<TextView>(R.id.tv_v_num).text = num.toString()
    }
}

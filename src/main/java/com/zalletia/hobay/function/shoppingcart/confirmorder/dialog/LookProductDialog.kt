/*
 * Shows a full-width, centred dialog that lists products tied to a set of vouchers, with a title,
 * price and image in each row. The caller passes the list through setData, which stores it and
 * refreshes the RecyclerView. The adapter built in onCreate reads that stored list on every count
 * and bind, so a list set before or after the dialog is shown is still displayed. Tapping outside
 * the dialog or tapping the bottom text view closes it.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.data.response.vouchercenter.VoucherUseResp
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.ruffian.library.widget.RTextView

/**
 * Description:查看商品
 */
class LookProductDialog(context: Context) : Dialog(context, R.style.SelectStyle) {

    /**
     * Shared by setData and the adapter. A null list counts as empty, so the adapter shows zero
     * rows.
     */
    private var vouchers: List<VoucherUseResp>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            val decorView = window.decorView
            // Clearing the decor padding lets the MATCH_PARENT width below reach the window edges
            // instead of stopping at the style's inset.
            decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            window.setAttributes(lp)
        }
        setContentView(R.layout.dialog_look_product)
        setCanceledOnTouchOutside(true)

        findViewById<RecyclerView>(R.id.rv).adapter = object : RecyclerView.Adapter<VH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LookProductViewHolder {
                return LookProductViewHolder(parent, LayoutInflater.from(parent.context).inflate(R.layout.item_look_product, parent, false))
            }

            override fun getItemCount(): Int {
                vouchers ?: return 0
                return vouchers!!.size
            }

            override fun onBindViewHolder(holder: VH, position: Int) {
                vouchers ?: return
                val voucher = vouchers!![position] ?: return
                holder.setText(R.id.tv_product_title, voucher.title)

                val priceTv = holder.getView(R.id.tv_product_price) as TextView
                priceTv.typeface = TextFormatUtils.getIconTypeface()
                // The price goes through formatAmount first and is then shown with two decimals.
                // The icon typeface is set before the text so the row draws it in that font.
                priceTv.text = TextFormatUtils.formatTwoDecimals(TextFormatUtils.formatAmount(voucher.price))
                ImageLoader.loadImage(holder.getView(R.id.img_product) as ImageView, voucher.imageUrl)
            }
        }

        findViewById<RTextView>(R.id.tv).setOnClickListener { dismiss() }
    }

    fun setData(list: List<VoucherUseResp>?) {
        vouchers = list
        // The safe calls skip the refresh when the view or adapter does not exist yet. The stored
        // list is still read once onCreate attaches the adapter.
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv?.adapter?.notifyDataSetChanged()
    }

    class LookProductViewHolder(val parent: ViewGroup, view: View) : VH(view)

}

/*
 * Bottom dialog listing every product of a freight-negotiation message (the row shows at most
 * four). Each row shows the product icon, name and quantity in the large row style; tapping a row
 * opens the product's detail page and closes the dialog.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.productFreight

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.getDp

class MsgMoreProductDialog(context: Context) : Dialog(context) {

    private val tvTitle = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 15f
        setTextColor(Color.parseColor("#333333"))
        setPadding(0, getDp(12), 0, getDp(12))
    }

    private val rv = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Starts empty; showProducts replaces its data each time the dialog is opened.
     */
    private val adapter = MsgProductFreightAdapter(ArrayList(), true)

    init {
        rv.adapter = adapter
        // getOrNull skips a tap on a position past the end of the data, so a stale position opens
        // nothing.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.let {
                dismiss()
                ProductDetailAct.start(context, it.cid)
            }
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(tvTitle, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            // The list has a fixed height of 360dp, so a long product list scrolls inside it
            // instead of growing the sheet.
            addView(rv, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(360)))
        })
        // A transparent window background leaves only the white content visible, and the window is
        // docked to the bottom of the screen.
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
        }
    }

    fun showProducts(products: List<MsgProductDataBean>?) {
        val list = products ?: emptyList()
        // Sums cCount over all products: two products with cCount 2 and 3 give the title "共2种商品,
        // 5件". A null list gives 0 and 0.
        var count = 0
        list.forEach { count += it.cCount }
        tvTitle.text = "共${list.size}种商品, ${count}件"
        adapter.setNewData(ArrayList(list))
        show()
        // Makes the window span the full screen width, with a height that wraps its content.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

/*
 * Sets the purchase limit of a product being published: how many pieces one person may buy
 * (empty or 0: no limit) and within how many days (empty or 0: no period). show fills the two
 * fields with the current limit; confirming hands both numbers to callback and closes the dialog.
 */
package com.zalletia.hobay.function.publishproduct.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R

class LimitBuyDialog(context: Context, private val callback: (Int, Int) -> Unit) : Dialog(context) {

    private var qty = 0
    private var day = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.commerce_dialog_limit_buy)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_limit_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_limit_confirm).setOnClickListener {
            callback(number(R.id.et_limit_qty), number(R.id.et_limit_day))
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        fill(R.id.et_limit_qty, qty)
        fill(R.id.et_limit_day, day)
    }

    fun show(limitQty: Int, limitPeriod: Int) {
        qty = limitQty
        day = limitPeriod
        show()
    }

    private fun fill(id: Int, value: Int) {
        findViewById<EditText>(id)?.setText(if (value > 0) value.toString() else "")
    }

    private fun number(id: Int): Int =
            findViewById<EditText>(id).text.toString().trim().toIntOrNull()?.coerceAtLeast(0) ?: 0
}

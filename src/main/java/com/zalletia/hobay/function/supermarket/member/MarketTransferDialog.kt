/*
 * Lets the user enter an amount to transfer, checks it against a balance, and passes an accepted
 * value to the result callback. The balance comes in through setWallet and is shown by setPrice.
 * Until setWallet is called it is 0.0, so every amount is rejected. onCreate makes the window full
 * width, wires the cancel and confirm buttons, and restyles the amount field when it switches
 * between empty and filled.
 */
package com.zalletia.hobay.function.supermarket.member

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.formatNumber
import com.zalletia.hobay.utils.limitDecimalInputTo

class MarketTransferDialog(context: Context, val result: (Double) -> Unit) : Dialog(context, R.style.SelectStyle) {
    private var wallet: Double = 0.0//余额
    /**
     * Records whether the field was empty at the last change, so the style changes only on a
     * transition. Typing "1" into an empty field makes it 40sp bold, and clearing it returns it to
     * 18sp normal.
     */
    private var empty = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removing the decor padding, together with MATCH_PARENT width, lets the layout span the
        // whole screen width.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
        setContentView(R.layout.dialog_market_tranfer)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.btn_left).setOnClickListener{
            cancel()
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener{
            confirm()
        }

        // Runs again here because setWallet may have been called before the content view existed.
        setPrice()

        limitDecimalInputTo(findViewById(R.id.et_money), Integer.MAX_VALUE)

        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(sequence)) {
                    if (!empty) {
                        findViewById<EditText>(R.id.et_money).textSize = 18f
                        findViewById<EditText>(R.id.et_money).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        empty = true
                    }
                } else {
                    if (empty) {
                        findViewById<EditText>(R.id.et_money).textSize = 40f
                        findViewById<EditText>(R.id.et_money).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        empty = false
                    }

                }
            }
        })

    }

    private fun confirm() {
        val editText = findViewById<EditText>(R.id.et_money)
        val amount = editText.text.toString()

        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast("请输入金额")
            return
        }
        try {
            val dA = amount.toDouble()
            // The checks run in order: empty, then the 0.01 minimum, then the balance. With a
            // balance of 100, "0.005" and "150" are rejected, while "50" calls result(50.0) and
            // closes the dialog.
            if (dA < 0.01) {
                ToastUtils.showToast("输入的金额不能小于0.01")
                return
            }
            if (dA > wallet) {
                ToastUtils.showToast("输入的金额不能大于余额")
                return
            }
            result(dA)
            dismiss()
        } catch (e: Exception) {
            ToastUtils.showToast("请输入正确的金额")
        }
    }


    /**
     * Can be called before or after the dialog is shown; the value is kept and displayed once the
     * view exists.
     */
    fun setWallet(money: Double) {
        this.wallet = money
        setPrice()
    }

    private fun setPrice() {
        // The safe call skips the update when the view is not there yet.
        findViewById<TextView>(R.id.tv_wallet)?.text = "我的余额：" + wallet.formatNumber(split = true)
    }
}

/*
 * Collects a recharge amount from the user and hands it to the `result` callback. `onCreate` first
 * sizes the window to full width and centres it, then inflates the layout. It wires the cancel and
 * confirm buttons and adds a text watcher that makes the amount bold whenever the field has text.
 * `confirm` checks the entered text and only calls back for a number of at least 1.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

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

class RechargeDialog(context: Context, val result: (money: Double) -> Unit) :
        Dialog(context, R.style.SelectStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度设置为全屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度设置所dialog的高度为所包含内容的高度
            lp.gravity = Gravity.CENTER // 设置对话框位置为屏幕中间
            dialogWindow.attributes = lp
        }
        setContentView(R.layout.dialog_recharge)
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.btn_left).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.btn_right).setOnClickListener {
            confirm()
        }
        findViewById<EditText>(R.id.et_money).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The `empty` flag limits typeface changes to transitions. Typing the first digit
                // switches the field to bold once, clearing it switches back to normal once, and
                // edits in between change nothing.
                if (TextUtils.isEmpty(s)) {
                    if (!empty) {
                        findViewById<EditText>(R.id.et_money).typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        empty = true
                    }
                } else {
                    if (empty) {
                        findViewById<EditText>(R.id.et_money).typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                        empty = false
                    }
                }
            }
        })
    }

    /**
     * Starts as true to match the initially empty field, so the first typed character triggers the
     * switch to bold.
     */
    private var empty = true
    /**
     * 点击确定
     */
    private fun confirm() {
        val moneyStr = findViewById<EditText>(R.id.et_money).text.toString()
        if (TextUtils.isEmpty(moneyStr)) {
            ToastUtils.showToast("请输入金额")
            return
        }
        try {
            val money = moneyStr.toDouble()
            // For example, "0.5" parses but is rejected here, while "1" passes on to the callback.
            if (money < 1) {
                ToastUtils.showToast("输入的金额不能小于1")
                return
            }
            // The callback runs before `dismiss`, so the caller gets the amount while the dialog
            // is still showing.
            result(money)
            dismiss()
        } catch (e: Exception) {
            ToastUtils.showToast("请输入正确的金额")
            return
        }
    }

    private var wallet = 0.0

    fun setWallet(money: Double) {
        wallet = money
    }

}

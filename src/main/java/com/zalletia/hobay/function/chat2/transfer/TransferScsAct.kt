/*
 * Shows the transfer success screen. start puts the name, amount and type into the launch intent.
 * initData reads them back and closes the screen with a toast if any is missing. Otherwise it
 * fills three text views and wires the finish button.
 */
package com.zalletia.hobay.function.chat2.transfer

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils

/**
 * 成功页面
 */
class TransferScsAct : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, name: String, price: Double, type: String) {
            var intent = Intent(act, TransferScsAct::class.java)
            intent.putExtra(ARGS_NAME, name)
            intent.putExtra(ARGS_PRICE, price)
            intent.putExtra(ARGS_TYPE, type)
            act.startActivity(intent)
        }

        @JvmStatic
        public val ARGS_NAME: String = "args_name"

        @JvmStatic
        public val ARGS_PRICE: String = "args_price"

        @JvmStatic
        public val ARGS_TYPE: String = "args_type"

    }

    override fun getLayoutResId(): Int {
        return R.layout.act_transfer_scs
    }

    override fun configViews() {
    }

    override fun initData() {

        var argsNameValue = intent?.getStringExtra(ARGS_NAME)
        // -1.0 is the default when no price extra is present, so an amount passed as exactly -1.0
        // is treated as missing too.
        var argsPriceValue = intent?.getDoubleExtra(ARGS_PRICE, -1.0) ?: -1.0
        var argsTypeValue = intent?.getStringExtra(ARGS_TYPE)

        // Any missing extra ends the screen before a view is looked up, so the text views are
        // never filled with partial data.
        if (argsNameValue == null || argsPriceValue == -1.0 || argsTypeValue == null) {
            ToastUtils.showToast("获取数据出错, 请重试")
            super.finish()
            return
        }

        // The name is set inside a fixed prompt string rather than shown alone.
        findViewById<TextView>(R.id.tv_name).text = "待${argsNameValue}确认收钱"
        // The raw double goes through TextFormatUtils.formatAmount before display.
        findViewById<TextView>(R.id.tv_amount).text = TextFormatUtils.formatAmount(argsPriceValue)
        findViewById<TextView>(R.id.tv_type).text = "${argsTypeValue}"

        findViewById<Button>(R.id.btn_finish).setOnClickListener {
            finish()
        }
    }
}

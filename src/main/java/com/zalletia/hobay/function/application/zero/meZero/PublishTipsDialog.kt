/*
 * Shows a full-width, centred tip dialog with fixed rules text and two buttons, and runs the
 * caller's callback only when the right button is tapped. The window is set up in onCreate before
 * the content view is set, because Android requires the no-title feature to be requested before
 * setContentView.
 */
package com.zalletia.hobay.function.application.zero.meZero

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.zalletia.hobay.R

class PublishTipsDialog(context: Context, val click: () -> Unit) : Dialog(context, R.style.ShareStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = super.getWindow()
        // getWindow may return null. In that case the layout changes are skipped and the dialog
        // keeps its style's defaults.
        window?.let {
            val decorView = it.decorView
            decorView.setPadding(0, 0, 0, 0)       //消除边距

            val lp = it.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT   //设置宽度
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT  //设置高度
            lp.gravity = Gravity.CENTER//设置对话框位置
            // Assigning the attributes back is what applies the new width, height and gravity to
            // the window.
            it.attributes = lp
        }

        super.setCanceledOnTouchOutside(true) // 外部点击取消
        super.setContentView(R.layout.dialog_publish_tip)

        // The callback runs before dismiss, so it fires while the dialog is still showing.
        findViewById<TextView>(R.id.btn_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                click()
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tv_subtitle).text = "1、参与砍价0元焕的商家需要具备一定的资质认证条件，并且可用易贝必须大于2万，方可申请参与活动。\n" +
                "2、砍价商品在活动时间内不可下架、编辑，如需调整库存，请联系客服人员。\n" +
                "3、所有商品必须无条件包邮。\n" +
                "4、砍价成功的商品，如在7天内不发货导致订单关闭，将从您的账户扣除商品价值30%的易贝赔付给买家。"


        // Only closes the dialog and never calls the callback.
        findViewById<TextView>(R.id.btn_left).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }
}

/*
 * A full-width dialog anchored at the bottom of the screen that describes service guarantees in
 * one of two text variants. showCircle and showEntity set currentType, fill the texts and then
 * show the dialog. On the first show the views do not exist until onCreate inflates the layout, so
 * that early initText call returns and onCreate's own call applies the chosen type.
 */
package com.zalletia.hobay.function.application.zero.haggle

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.ruffian.library.widget.RTextView

class ServiceDesDialog(context: Context) : Dialog(context, R.style.ShareStyle) {

    companion object {
        private const val CIRCLE = 0
        private var ENTITY = 1
    }

    /**
     * The default is CIRCLE, so a plain show() without a variant displays the circle texts.
     */
    private var currentType = CIRCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        // This must run before content is added, because the window rejects feature requests after
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // Clearing the decor padding lets MATCH_PARENT reach the screen edges.
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            // BOTTOM already contains CENTER's vertical bits, so the result is BOTTOM plus
            // horizontal centering.
            lp.gravity = Gravity.CENTER or Gravity.BOTTOM
            window.attributes = lp
        }
        setContentView(R.layout.dialog_service_des)
        setCanceledOnTouchOutside(true)

        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { dismiss() }
        findViewById<RTextView>(R.id.tv_top).paint?.isFakeBoldText = true
        // This fills the texts for the type chosen before the first show, whose own initText call
        // found no views.
        initText()
    }

    fun showCircle() {
        currentType = CIRCLE
        initText()
        show()
    }

    fun showEntity() {
        currentType = ENTITY
        initText()
        show()
    }

    private fun initText() {
        // views are not inflated before onCreate
        if (findViewById<TextView>(R.id.tv_title1) == null) {
            return
        }
        // Any value other than CIRCLE falls through to the entity texts, and both variants share
        // the second title.
        if (currentType == CIRCLE) {
            findViewById<TextView>(R.id.tv_title1).text = "全场包邮"
            findViewById<TextView>(R.id.tv_des1).text = "所有实物商品承诺无条件包邮"

            findViewById<TextView>(R.id.tv_title2).text = "担保赔付"
            findViewById<TextView>(R.id.tv_des2).text = "若超时未发货，商家将补偿商品价值30%的易贝给您"
        } else {
            findViewById<TextView>(R.id.tv_title1).text = "本地消费"
            findViewById<TextView>(R.id.tv_des1).text = "本地生活类商品凭订单生成的交易码到店消费，由合作商户核实该交易码进行交易"

            findViewById<TextView>(R.id.tv_title2).text = "担保赔付"
            findViewById<TextView>(R.id.tv_des2).text = "若商家未履行承诺，将补偿商品价值30%的易贝给您"
        }
    }

}

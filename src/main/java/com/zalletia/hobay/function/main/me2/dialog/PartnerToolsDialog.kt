/*
 * Presents a centered, full-width tools menu with four entries. Each entry opens a client screen
 * or the invite QR screen, logging an analytics event for all but the card entry, and then closes
 * the dialog. The tips view's visibility follows isPartner through setGone.
 */
package com.zalletia.hobay.function.main.me2.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.client.MyClientAct
import com.zalletia.hobay.function.me.invite.InviteFragKT
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PartnerNameTextView

class PartnerToolsDialog(val context: BaseActivity , val isPartner :Boolean) : Dialog(context, R.style.SelectStyle),View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.apply {
            // The decor view's padding is cleared so that the MATCH_PARENT width really spans the
            // screen from edge to edge.
            decorView.setPadding(0, 0, 0, 0)
            val lp: WindowManager.LayoutParams = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER
            attributes = lp
        }
        setContentView(R.layout.dialog_me_tools)
        setCanceledOnTouchOutside(true)
        initView()
    }
    private fun initView(){
        val tvManage=findViewById<TextView>(R.id.tv_manage)
        val tvQR=findViewById<TextView>(R.id.tv_qr)
        val tvInvite=findViewById<TextView>(R.id.tv_invite)
        val tvCard=findViewById<TextView>(R.id.tv_card)
        tvManage.setOnClickListener(this)
        tvQR.setOnClickListener(this)
        tvInvite.setOnClickListener(this)
        tvCard.setOnClickListener(this)
        val tvTips=findViewById<PartnerNameTextView>(R.id.tv_tips)
        // Visibility is decided once here, so isPartner cannot change it after creation.
        setGone(isPartner,tvTips)
    }
    override fun onClick(v: View?) {
        // Clicks are matched by comparing the view with each entry looked up by id, and the
        // manage, invite and card entries pass 0, 1 and 2 to MyClientAct.start.
        if (v == findViewById<TextView>(R.id.tv_manage)) {
            //合伙人-管理
            App.logUmengEvent("Mine-HuanShang_Tools-Customer_Management")
            MyClientAct.start(context, 0)
        } else if (v == findViewById<TextView>(R.id.tv_qr)) {
            //本人-二维码
            App.logUmengEvent("Mine-HuanShang_Tools-QR_Code")
            InviteFragKT.start(context)
        } else if (v == findViewById<TextView>(R.id.tv_invite)) {
            //合伙人-邀请
            App.logUmengEvent("Mine-HuanShang_Tools-Invitation_Code")
            MyClientAct.start(context, 1)
        }else if (v == findViewById<TextView>(R.id.tv_card)){
            MyClientAct.start(context,2)
        }
        // Any click, even on a view that matches no entry, closes the dialog after its action.
        dismiss()
    }
}

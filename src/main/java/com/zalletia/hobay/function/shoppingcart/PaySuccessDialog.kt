/*
 * Shows a full-width, centered payment-success dialog. Both the close icon and the click area
 * dismiss it, and the click area first opens the partner page through the owning activity.
 */
package com.zalletia.hobay.function.shoppingcart

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.me.partner.PartnerFragment

class PaySuccessDialog(val activity: BaseActivity) : Dialog(activity, R.style.ShareStyle), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // Zeroing the decor padding lets the MATCH_PARENT width reach the window edges.
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
        setContentView(R.layout.dialog_pay_success)
        setCanceledOnTouchOutside(true)
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener(this)
        findViewById<View>(R.id.v_click).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Matches on view identity against the looked-up click area; the close icon has no branch
        // and only reaches the dismiss call below.
        when (v) {
            findViewById<View>(R.id.v_click) -> PartnerFragment.startPartnerPage(0, activity)
        }
        dismiss()
    }

}

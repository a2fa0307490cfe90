/*
 * Shows the result of a partner application review and sends the user on from its one button.
 * Opened through start, it reads optional review info from its arguments. With no info it keeps
 * the layout's default content and the button goes home. With info it shows the rejection note,
 * and the button restarts the application as a reapply.
 */
package com.zalletia.hobay.function.me.partner.agreement

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.me.partner.high.sign.apply.ApplyPartnerFragKT as ApplyPartnerFragment
import com.zalletia.hobay.view.tv.PartnerNameTextView

class CheckFragKT : BaseFragment() {
    companion object {
        @JvmStatic
        fun start(act: BaseActivity, resp: PartnerCheckInfoRsp? = null) {
            // Arguments are built only when resp is non-null, so a call without info opens the
            // fragment with no arguments and initData changes nothing.
            act.openFragment(act.getString(R.string.system_hint), CheckFragKT::class.java, resp?.let {
                val args = Bundle()
                args.putParcelable("infoType", resp)
                args
            })
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_partner_check;
    }

    override fun configViews() {
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // The bus event is posted before HomeActivity starts and this activity finishes.
                RxBus.getInstance().post(4, true)
                var intent = Intent(mBaseActivity, HomeActivity::class.java);
                mBaseActivity.startActivity(intent);
                mBaseActivity.finish()
            }

        })
    }


    override fun initData() {
        arguments?.let {
            val b = it.getParcelable<PartnerCheckInfoRsp>("infoType")
            requireView().findViewById<TextView>(R.id.tv_state).text = "审核未通过"
            // A null note is shown as an empty reason rather than the text null.
            requireView().findViewById<PartnerNameTextView>(R.id.tv_desc).text =  String.format("您的申请未通过，原因：%s", b!!.note ?: "")
            requireView().findViewById<Button>(R.id.btn_back).text = "重新签名"
            requireView().findViewById<ImageView>(R.id.iv_state).setImageResource(R.drawable.ic_review_fail)
            // A view holds a single click listener, so this one replaces the home action from
            // configViews when it is assigned after it.
            requireView().findViewById<Button>(R.id.btn_back).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // agentType to the type of the apply page
                    val type = when(b.agentType) {
                        1 -> 1
                        3 -> 2
                        4 -> 3
                        else -> 1
                    }
                    // For example, agentType 3 opens the apply page with type 2, and an unknown
                    // agentType falls back to 1.
                    ApplyPartnerFragment.start(mBaseActivity, type, isAgainSign = true)
                    finishActivity()
                }
            })
        }
    }
}

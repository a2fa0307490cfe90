/*
 * Shows the confirmation screen reached after a credit request, inside the shared CommonActivity
 * host. The static start builds the argument bundle and opens the host with this class. initData
 * then reads the flag back to choose the title message and wires the finish button.
 */
package com.zalletia.hobay.function.application.auction.cbp

import android.content.Context
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import kotlinx.android.synthetic.main.frag_get_credit_success.*

class GetCreditSuccessFragKT : BaseFragment() {

    companion object {
        @JvmStatic
        fun start(c: Context, isApply: Boolean = false) {
            val bundle = Bundle()
            // The boolean travels under the key "infoId", which initData must read with the same
            // key.
            bundle.putBoolean("infoId", isApply)
            CommonActivity.start(c, "获取信用易贝", GetCreditSuccessFragKT::class.java, bundle)
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_get_credit_success

    override fun configViews() {
    }

    override fun initData() {
        arguments?.let {
            // A missing key or a missing bundle both leave the default title, since getBoolean
            // falls back to false.
            val flag = it.getBoolean("infoId")
            if (flag) {
                tv_title.text = "您已提交过申请信息，请等待工作人员与您联系！"
            }
        }
        // Completing closes the whole host activity, not just this fragment.
        btn_complete.setOnClickListener {
            finishActivity()
        }
    }
}

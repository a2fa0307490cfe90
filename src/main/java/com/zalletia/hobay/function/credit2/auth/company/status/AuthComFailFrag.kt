/*
 * Shows the screen for a failed company certification. It reads an EnterpriseCertification from
 * the "args_status" argument and shows its note as the reason for the failure. Going back and
 * applying again are both passed on to the hosting activity. All view work happens in configViews,
 * because every lookup goes through requireView() and needs the inflated view.
 */
package com.zalletia.hobay.function.credit2.auth.company.status

import android.os.Build
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyActivity
import com.zalletia.hobay.view.tv.AppNameTextView

/**
 * 企业认证失败的页面
 */
class AuthComFailFrag : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_com_fail
    }

    override fun initData() {

    }

    override fun configViews() {
        // On API 19 and above, the root's top padding grows by the status bar height and the other
        // sides keep their values. For example, a top padding of 16 with a status bar of 72
        // becomes 88.
        if (Build.VERSION.SDK_INT >= 19) {
            requireView().findViewById<LinearLayout>(R.id.ll_root)
                .setPadding(
                    requireView().findViewById<LinearLayout>(R.id.ll_root).paddingLeft,
                    requireView().findViewById<LinearLayout>(
                        R.id.ll_root
                    ).paddingTop + ChatInputUtils.StatusBarHeight.getHeight(),
                    requireView().findViewById<LinearLayout>(R.id.ll_root).paddingRight,
                    requireView().findViewById<LinearLayout>(R.id.ll_root).paddingBottom
                )
        }
        requireView().findViewById<AppNameTextView>(R.id.tv_center).text = getString(R.string.company_certification)
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener { activity?.onBackPressed() }
        val status = arguments?.getParcelable<EnterpriseCertification>("args_status")
        // If the argument is missing or its note is null, the reason shown is a fallback that says
        // it is unknown and asks the user to contact customer service.
        val note = status?.note ?: "未知, 请联系客服"
        requireView().findViewById<TextView>(R.id.tv_reason).text = "抱歉，认证失败了，原因: $note"
        // The activity is cast with as?, so a host that does not implement AuthCompanyCallback
        // makes this tap do nothing. The callback always receives null.
        requireView().findViewById<Button>(R.id.btn_re_apply).setOnClickListener {
            (activity as? AuthCompanyActivity.AuthCompanyCallback)?.onReapply(null)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

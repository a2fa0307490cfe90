/*
 * Shows the failure screen for personal authentication. initData does four things. On API 19 and
 * above it pads the root layout down by ChatInputUtils.StatusBarHeight. It sets the title and
 * wires the back and re-apply taps. It shows a message built from the RspAuthPersonalScsInfo
 * passed under "args_status". Re-apply hands an empty RspAuthPersonalScsInfo to the host activity,
 * which then decides what comes next.
 */
package com.zalletia.hobay.function.credit2.auth.person.fragments

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.person.IAuthPerson
import com.zalletia.hobay.view.tv.AppNameTextView

/**
 *  个人信息失败fragment
 */
class AuthFailFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.frag_person_auth_fail
    }

    override fun initData() {
        // Only the top padding changes; the left, right and bottom padding are read back and
        // passed through unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            requireView().findViewById<LinearLayout>(R.id.ll_root).setPadding(
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingLeft,
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingTop + ChatInputUtils.StatusBarHeight.get(),
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingRight,
                requireView().findViewById<LinearLayout>(R.id.ll_root).paddingBottom
            )
        }
        requireView().findViewById<AppNameTextView>(R.id.tv_center).text = getString(R.string.province_auth)
        val list = arrayOf<View>(
            requireView().findViewById<ImageView>(R.id.iv_back),
            requireView().findViewById<Button>(R.id.btn_re_apply)
        )
        for (view in list) {
            view.setOnClickListener(clickListener)
        }
        // A missing argument, or a status whose reason is null or empty, gives the fixed "reason
        // unknown" text. Otherwise the reason is appended after "原因:", so a reason of "X" shows
        // "抱歉，认证失败了，原因:X".
        val status: RspAuthPersonalScsInfo? = arguments?.getParcelable<RspAuthPersonalScsInfo>("args_status")
        val str = if (status != null) {
            if (TextUtils.isEmpty(status.reason)) {
                "抱歉，认证失败了，原因未知"
            } else {
                "抱歉，认证失败了，原因:${status.reason}"
            }
        } else {
            "抱歉，认证失败了，原因未知"
        }
        requireView().findViewById<TextView>(R.id.tv_reason).setText(str)
    }

    /**
     * This property is initialised when the fragment is constructed, before initData runs, so the
     * loop there always attaches a non-null listener.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.iv_back -> activity?.onBackPressed()
            // If the host activity does not implement IAuthPerson.View2, the safe cast yields null
            // and the tap does nothing.
            R.id.btn_re_apply -> {
                (activity as? IAuthPerson.View)?.getStatusScs(RspAuthPersonalScsInfo())
            }
        }
    }

    override fun initEvents() {

    }


}

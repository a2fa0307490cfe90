/*
 * Shows the pending-review screen. On API 19 and above, initData sizes a top spacer to
 * ChatInputUtils.StatusBarHeight; on older versions it hides the spacer. It sets the title and
 * shows a grey "return home" text on the right. One listener routes taps on back, that text and
 * tv_go2. tv_go2 opens AuthCompanyAct. Return home starts HomeActivity and then posts true under
 * code 4 on RxBus.
 */
package com.zalletia.hobay.function.credit2.auth.person.fragments

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.utils.setGone

/**
 *  待审核的fragment
 */
class AuthReviewingFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.frag_auth_review_ing
    }

    override fun initData() {
        if (Build.VERSION.SDK_INT >= 19) {
            (requireView().findViewById<View>(R.id.v_top)).layoutParams = LinearLayout.LayoutParams(-1, ChatInputUtils.StatusBarHeight.get())
            setGone(false, requireView().findViewById<View>(R.id.v_top))
        } else {
            setGone(true, requireView().findViewById<View>(R.id.v_top))
        }
        requireView().findViewById<TextView>(R.id.tv_center).text = getString(R.string.province_auth)
        // The right-hand text view is made visible here, so the layout need not show it by
        // default.
        requireView().findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_right).setTextColor(ContextCompat.getColor(mBaseActivity, R.color.color_999999))
        requireView().findViewById<TextView>(R.id.tv_right).text = getString(R.string.return_home)
        val list = arrayOf<View>(
            requireView().findViewById<ImageView>(R.id.iv_back),
            requireView().findViewById<TextView>(R.id.tv_right),
            requireView().findViewById<TextView>(R.id.tv_go2)
        )
        for (view in list) {
            view.setOnClickListener(clickListener)
        }
    }

    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.tv_go2 -> AuthCompanyAct.start(mBaseActivity)
            R.id.tv_right -> {
                // When the fragment is detached and activity is null, neither the navigation nor
                // the RxBus post happens.
                activity?.let {
                    val intent = Intent(it, HomeActivity::class.java)
                    startActivity(intent)
                    // The post is sent only after startActivity has been called, so it always
                    // follows the navigation request.
                    RxBus.get().post(4, true)
                }
            }
        }
    }

    override fun initEvents() {

    }


}

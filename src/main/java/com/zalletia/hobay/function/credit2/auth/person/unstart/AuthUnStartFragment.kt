/*
 * Shows a screen whose submit button stays disabled through a three-second countdown. A tap then
 * asks the presenter for a verification token and starts the RPVerify flow with it. initData pads
 * the root below the status bar, posts the countdown Runnable onto the button and initializes
 * RPVerify before any tap can start it. The Runnable and countDown are shared between the button's
 * message queue and the fragment, and onDestroyView removes pending ticks.
 */
package com.zalletia.hobay.function.credit2.auth.person.unstart

import android.graphics.Color
import android.os.Build
import androidx.core.content.ContextCompat
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.user.VerifyResult
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.person.result.AuthResultHolder
import com.zalletia.hobay.function.credit2.auth.person.result.AuthResultPresenter
import com.zalletia.hobay.function.credit2.auth.person.status.result.IAuthResultView
import com.zalletia.hobay.utils.StatusBarUtils
import kotlinx.android.synthetic.main.frag_auth_person1.*

class AuthUnStartFragment : BaseFragment(), IAuthResultView {

    private val presenter = AuthResultPresenter(this)

    // Seconds left before the button is enabled. Runs show 3, 2 and 1, and the fourth run sees 0
    // and enables the button.
    private var countDown = 3

    override fun bindRxPresenter(): AuthResultPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_person1
    }

    override fun initData() {
        StatusBarUtils.setLightIcons(mBaseActivity)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Adds the status bar height to the top padding so the content starts below the bar.
            fl_root.setPadding(
                fl_root.paddingLeft,
                fl_root.paddingTop + ChatInputUtils.getStatusBarHeight(),
                fl_root.paddingRight,
                fl_root.paddingBottom
            )
        }
        // The first tick runs once the button is attached, and each later tick is posted by the
        // Runnable itself one second apart.
        tv_submit.post(action)

        tv_submit.setOnClickListener {
            startVerify()
        }
        RPVerify.init(mBaseActivity)
    }

    private fun startVerify() {
        // The SDK is started inside the callback, using the verifyToken and bizId that it
        // receives.
        presenter.getPRVerifyToken {
            RPVerify.start(mBaseActivity, it.verifyToken, object : RPEventListener() {
                override fun onFinish(auditResult: RPResult, code: String, msg: String) {
                    Logger.d("阿里实名认证结果  audit: $auditResult   code:$code")
                    // AUDIT_NOT keeps the user on this screen so they can tap again. Any other
                    // result closes the activity and opens the result page for bizId.
                    when (auditResult) {
                        RPResult.AUDIT_NOT -> {
                        }
                        else -> {
                            finishActivity()
                            AuthResultHolder.openResult(mBaseActivity, it.bizId)
                        }
                    }
                }
            })
        }

    }


    // Counts down once per second before the submit button becomes enabled
    val action: Runnable = object : Runnable {
        override fun run() {
            // A tick that arrives after the view is gone does nothing and posts no further tick.
            if (tv_submit != null) {
                if (countDown <= 0) {
                    tv_submit?.let {
                        it.setTextColor(Color.WHITE)
                        it.helper.setBackgroundColorNormal(ContextCompat.getColor(mBaseActivity, R.color.FF7334))
                        it.isEnabled = true
                        it.text = "开始认证"

                    }
                } else {
                    tv_submit?.let {
                        it.text = "开始认证 ( ${countDown}秒 ) "
                        countDown--
                        it.postDelayed(this, 1000)
                    }
                }

            }
        }
    }

    override fun configViews() {

    }

    override fun getAuthResult(result: VerifyResult?) {
    }

    override fun onDestroyView() {
        // Removes queued ticks while the view can still be looked up.
        tv_submit?.removeCallbacks(action)
        super.onDestroyView()
    }

    override fun onDestroy() {
        tv_submit?.apply {
            // Removes queued ticks so the Runnable stops rescheduling once the fragment is
            // destroyed.
            removeCallbacks(action)
        }
        super.onDestroy()
    }


}

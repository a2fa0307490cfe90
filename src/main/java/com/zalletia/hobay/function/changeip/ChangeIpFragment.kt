/*
 * Lets the user point the app at another API host, chosen from preset options, a test host or
 * typed text. Each choice passes a host string to ApiHosts.UrlBuilder.setHost and then calls
 * restartApplication, which clears the app cache and relaunches the app.
 */
package com.zalletia.hobay.function.changeip

import android.content.Intent
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.module.config.ApiHosts
import com.zalletia.hobay.utils.AppCacheUtils
import kotlinx.android.synthetic.main.frag_change_ip.*

class ChangeIpFragment : BaseFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.frag_change_ip
    }

    override fun configViews() {
        tv_88.setOnClickListener {
            ApiHosts.UrlBuilder.setHost("88")
            restartApplication()
        }
        tv_83.setOnClickListener {
            ApiHosts.UrlBuilder.setHost("83")
            restartApplication()
        }
        tv_line_test.setOnClickListener {
            ApiHosts.UrlBuilder.setHost(ApiHosts.UrlBuilder.getTestHost())
            restartApplication()
        }

        btn_confirm.setOnClickListener {
            // The typed text is passed as it is; an empty field still goes to setHost.
            ApiHosts.UrlBuilder.setHost(et.text.toString())
            restartApplication()

        }
    }

    override fun initData() {

    }

    private fun restartApplication() {
        AppCacheUtils.clearCache()
        // relaunch the app shortly after so the new host takes effect
        tv_83.postDelayed({
            val intent = mActivity.packageManager
                    .getLaunchIntentForPackage(mActivity.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mActivity.startActivity(intent)
            // Ending the process right after startActivity means the launched app runs in a new
            // process, not the current one.
            System.exit(0)
        }, 400)
    }
}

/*
 * Hosts the other-qualifications authorization screen by filling a container with a fragment
 * chosen from an AuthStatusInfo. start may pass that status as an extra. initData uses the extra
 * when it is present, and otherwise asks the presenter to fetch it. The presenter's success
 * callback then lands in getStatusScs.
 */
package com.zalletia.hobay.function.credit2.auth.other

import android.content.Intent
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.view.tv.AppNameTextView

class AuthOtherAct : BaseActivity(), IAuthOther.View {

    companion object {
        @JvmOverloads
        @JvmStatic
        fun start(act: BaseActivity, status: AuthStatusInfo? = null) {
            val intent = Intent(act, AuthOtherAct::class.java)
            // Leaving the extra out when status is null makes initData fetch the status from the
            // server instead.
            if (status != null) {
                intent.putExtra("args_status", status)
            }
            act.startActivity(intent)
        }


    }

    /**
     * Lazy, so the presenter is created and attached to this activity on first use, whether that
     * comes through bindRxPresenter or initData.
     */
    private val presenter: AuthOtherPresenter by lazy {
        AuthOtherPresenter().apply { attachView(this@AuthOtherAct) }
    }

    override fun bindRxPresenter(): AuthOtherPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_auth_other
    }

    override fun complete() {

    }

    override fun configViews() {

        findViewById<AppNameTextView>(R.id.tv_center).text = "其他资质"

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }

    }

    override fun initData() {
        val info: AuthStatusInfo? = intent?.getParcelableExtra("args_status")
        if (info != null) {
            getStatusScs(info)
        } else {
            presenter.getStatus()
        }
    }

    override fun getStatusScs(status: AuthStatusInfo?) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, AuthOtherFragFactory.create(status)).commit()
    }

    override fun getStatusFail() {

    }
}

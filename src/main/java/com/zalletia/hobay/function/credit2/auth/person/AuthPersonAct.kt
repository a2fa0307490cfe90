/*
 * Hosts personal certification. It asks AuthPersonPresenter for the personal certification status
 * and shows the page PersonalFragFactory picks for it (face verification start, reviewing,
 * certified summary, or the verification result). Pages hand a new status back through
 * getStatusScs (re-apply after a failure, a submitted form), which swaps the page. Opened with a
 * verification biz id (after the face check), it shows that verification's result instead.
 */
package com.zalletia.hobay.function.credit2.auth.person

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.credit2.auth.person.result.AuthResultHolder
import com.zalletia.hobay.utils.ToastUtils

class AuthPersonAct : BaseActivity(), IAuthPerson.View {

    companion object {
        const val ARGS_BIZ_ID = "args_biz_id"

        @JvmStatic
        fun start(context: Context) {
            start(context, null)
        }

        /** With a biz id the screen shows the result of that face verification. */
        @JvmStatic
        fun start(context: Context, bizId: String?) {
            val intent = Intent(context, AuthPersonAct::class.java)
            if (bizId != null) {
                intent.putExtra(ARGS_BIZ_ID, bizId)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val presenter by lazy { AuthPersonPresenter().apply { attachView(this@AuthPersonAct) } }

    override fun bindRxPresenter(): AuthPersonPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.credit_act_auth_container

    override fun initData() {
        val bizId = intent?.getStringExtra(ARGS_BIZ_ID)
        if (!TextUtils.isEmpty(bizId)) {
            showPage(AuthResultHolder.newInstance(bizId))
        } else {
            presenter.getStatus()
        }
    }

    override fun getStatusScs(status: RspAuthPersonalScsInfo) {
        showPage(PersonalFragFactory.create(status))
    }

    override fun getStatusFail() {
        ToastUtils.showToast("获取认证状态失败, 请重试")
        finish()
    }

    private fun showPage(fragment: Fragment) {
        if (isFinishing) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, fragment)
            .commitAllowingStateLoss()
    }
}

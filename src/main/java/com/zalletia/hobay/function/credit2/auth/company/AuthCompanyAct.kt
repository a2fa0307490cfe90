/*
 * Hosts company certification. It asks AuthCompanyPresenter for the enterprise certification and
 * shows the page CompanyFragFactory picks for its status (reviewing, failed, certified, or the
 * apply form). The pages talk back through IAuthCompany.View (a submitted form shows the new
 * status, finishAuth closes the screen) and AuthCompanyActivity.AuthCompanyCallback (re-apply
 * after a failure shows the apply form again). A state the server answers instead of a
 * certification is toasted and the form is shown.
 */
package com.zalletia.hobay.function.credit2.auth.company

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.utils.ToastUtils

class AuthCompanyAct : BaseActivity(), ICompanyAuth.View, IAuthCompany.View, AuthCompanyActivity.AuthCompanyCallback {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, AuthCompanyAct::class.java)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private val presenter by lazy { AuthCompanyPresenter(this) }

    override fun bindRxPresenter(): AuthCompanyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.credit_act_auth_container

    override fun initData() {
        presenter.getStatus()
    }

    override fun bindCertification(certification: EnterpriseCertification?) {
        showPage(certification)
    }

    override fun showOtherState(state: String?, message: String?) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message)
        }
        showPage(null)
    }

    override fun submitFail() {
    }

    override fun onCertificationSubmitted(certification: EnterpriseCertification) {
        setResult(RESULT_OK)
        showPage(certification)
    }

    override fun finishAuth() {
        finish()
    }

    override fun onReapply(certification: EnterpriseCertification?) {
        // The failed status would pick the failure page again, so the form is shown.
        showPage(null)
    }

    private fun showPage(certification: EnterpriseCertification?) {
        if (isFinishing) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_container, CompanyFragFactory.create(certification))
            .commitAllowingStateLoss()
    }
}

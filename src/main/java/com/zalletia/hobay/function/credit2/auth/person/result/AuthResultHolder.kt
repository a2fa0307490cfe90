/*
 * Holds the result page of a face verification. It asks AuthResultPresenter for the result of the
 * verification whose biz id it was given (or the user's latest one without an id) and then shows,
 * inside itself, the page for it: verifyStatus 1 (passed) shows the reviewing page, 0 (not
 * verified) and 3 (retry) the verification start page, anything else the failure page with the
 * server's message and the attempts left. A failed request also shows the failure page.
 */
package com.zalletia.hobay.function.credit2.auth.person.result

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.user.VerifyResult
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.credit2.auth.person.PersonAuthConstants
import com.zalletia.hobay.function.credit2.auth.person.fragments.AuthFailFragment
import com.zalletia.hobay.function.credit2.auth.person.fragments.AuthReviewingFragment
import com.zalletia.hobay.function.credit2.auth.person.unstart.AuthUnStartFragment
import org.json.JSONObject

class AuthResultHolder : BaseFragment(), AuthResultView {

    companion object {
        private const val ARGS_BIZ_ID = "args_biz_id"

        @JvmStatic
        fun newInstance(bizId: String?): AuthResultHolder = AuthResultHolder().apply {
            arguments = Bundle().apply { putString(ARGS_BIZ_ID, bizId) }
        }

        /** Opens the personal certification screen on the result of this verification. */
        @JvmStatic
        fun openResult(act: BaseActivity, bizId: String?) {
            AuthPersonAct.start(act, bizId)
        }
    }

    private val presenter by lazy { AuthResultPresenter(this) }

    override fun bindRxPresenter(): AuthResultPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.credit_auth_result_holder

    override fun initData() {
        presenter.getResult(arguments?.getString(ARGS_BIZ_ID))
    }

    override fun handleVerifyResult(result: VerifyResult) {
        when (result.verifyStatus?.trim()?.toIntOrNull()) {
            PersonAuthConstants.RESULT_PASS -> showResult(AuthReviewingFragment())
            PersonAuthConstants.RESULT_NONE, PersonAuthConstants.RESULT_RETRY -> showResult(AuthUnStartFragment())
            else -> showFail(failReason(result))
        }
    }

    override fun onVerifyFailed() {
        showFail("获取认证结果失败")
    }

    /** The message of verifyMessage (a JSON object or plain text) and the attempts left. */
    private fun failReason(result: VerifyResult): String {
        val raw = result.verifyMessage
        val message = try {
            JSONObject(raw ?: "").optString("message", raw ?: "")
        } catch (e: Exception) {
            raw ?: ""
        }
        return if (result.leftVerifyCount > 0) "$message（还可认证${result.leftVerifyCount}次）" else message
    }

    private fun showFail(reason: String) {
        val info = RspAuthPersonalScsInfo()
        info.status = PersonAuthConstants.STATUS_FAILED
        info.note = reason
        showResult(AuthFailFragment().apply {
            arguments = Bundle().apply { putParcelable(PersonAuthConstants.ARG_STATUS, info) }
        })
    }

    private fun showResult(fragment: Fragment) {
        if (!isAdded) return
        view?.findViewById<View>(R.id.tv_loading)?.visibility = View.GONE
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_result, fragment)
            .commitAllowingStateLoss()
    }
}

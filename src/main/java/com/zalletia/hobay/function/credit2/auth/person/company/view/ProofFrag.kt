/*
 * Shows a proof screen in a container layout and fills it with a child fragment that ProofFactory
 * picks from an AuthStatusInfo. The status comes either as a parcelable argument set by start or,
 * when that argument is missing, from a ProofPresenter request whose success callback calls
 * getStatusScs.
 */
package com.zalletia.hobay.function.credit2.auth.person.company.view

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class ProofFrag : BaseFragment(), IProof.View {
    /**
     * Lazily created on first access, and attaches this fragment as its view at that point, so
     * callbacks are wired before getStatus runs.
     */
    private val presenter by lazy { ProofPresenter().apply { attachView(this@ProofFrag) } }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, status: AuthStatusInfo? = null) {
            val title = act.getString(R.string.auth_proof)
            // A null status produces a null bundle, which makes configViews fetch the status over
            // the network instead.
            val bundle: Bundle? = status?.let {
                Bundle().apply {
                    putParcelable("args_status", status)
                }
            }
            act.openFragment(title, ProofFrag::class.java, bundle)
        }

        @JvmStatic
        fun start(act: BaseFragment, req:Int, status: AuthStatusInfo? = null) {
            val title = act.getString(R.string.auth_proof)
            val bundle: Bundle? = status?.let {
                Bundle().apply {
                    putParcelable("args_status", status)
                }
            }
            act.openFragment(title, ProofFrag::class.java, bundle, req)
        }
    }

    override fun getLayoutResId(): Int = R.layout.act_frame_layout

    override fun configViews() {
        val status = arguments?.getParcelable<AuthStatusInfo>("args_status")
        if (status == null) {
            presenter.getStatus()
        } else {
            getStatusScs(status)
        }
    }


    /**
     * Because replace is used, each call discards the previous child fragment. A null result is
     * passed to ProofFactory unchanged.
     */
    override fun getStatusScs(result: AuthStatusInfo?) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.input_method_enter, R.anim.input_method_exit)
            .replace(R.id.container, ProofFactory.create(result))
            .commit()
    }

    override fun getStatusFail() {

    }

    override fun initData() {

    }

    override fun bindRxPresenter(): ProofPresenter {
        return presenter
    }

}

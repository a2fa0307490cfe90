/*
 * Hosts the emergency contact screen and shows whichever child fragment EmergencyFactory picks for
 * a contact status. The status comes from the launch arguments or, when those lack it, from
 * EmergencyPresenter, which calls back into getStatusScs. The start overloads build those
 * arguments and open the screen through the caller's openFragment.
 */
package com.zalletia.hobay.function.credit2.auth.person.emergency

import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.credit.ReqCompanyContactInfo
import android.os.Bundle

class EmergencyFrag : BaseFragment(), IEmergency.View {

    /**
     * Built on first use and attached to this view at once, so presenter callbacks can reach it.
     */
    private val presenter by lazy {
        val presenter = EmergencyPresenter()
        presenter.attachView(this)
        presenter
    }

    override fun bindRxPresenter(): EmergencyPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_frame_layout
    }

    override fun configViews() {
        // A status passed in is shown at once; without one, the presenter's request supplies it
        // later.
        val status: ReqCompanyContactInfo? = arguments?.getParcelable(ARGS_STATUS)
        if (status == null) {
            presenter.getStatus()
        } else {
            getStatusScs(status)
        }
    }

    override fun getStatusScs(status: ReqCompanyContactInfo?) {
        // replace swaps out whatever is in fragment_container, so a new status replaces the old
        // child instead of stacking on it.
        childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.input_method_enter, R.anim.input_method_exit)
                .replace(R.id.fragment_container, EmergencyFactory.create(status)).commit()
    }

    override fun getStatusFail() {
    }

    override fun initData() {

    }

    companion object {
        const val ARGS_STATUS = "args_status"

        @JvmStatic
        fun start(act: BaseActivity, status: ReqCompanyContactInfo? = null) {
            val title = act.getString(R.string.emergency_contact)
            act.openFragment(title, EmergencyFrag::class.java, Bundle().apply {
                // The key is set only for a non-null status, so its absence makes configViews
                // fetch the status.
                status?.let {
                    putParcelable(ARGS_STATUS, it)
                }
            })
        }

        @JvmStatic
        fun start(act: BaseFragment, req: Int, status: ReqCompanyContactInfo? = null) {
            val title = act.getString(R.string.emergency_contact)
            act.openFragment(title, EmergencyFrag::class.java, Bundle().apply {
                status?.let {
                    putParcelable(ARGS_STATUS, it)
                }
            }, req)
        }
    }

}

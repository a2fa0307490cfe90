/*
 * Hosts the business-card auth screen. On configViews it asks the presenter for the status. It
 * then swaps the fragment chosen by the factory into container_fl, with a custom enter and exit
 * animation. The presenter is created lazily and attached to this fragment on first use. Two
 * static entry points open the screen, one from an activity and one from a fragment with a request
 * code.
 */
package com.zalletia.hobay.function.credit2.auth.person.card

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo

class AuthBusinessCardFragment : BaseFragment(), AuthBusinessCardContract.View {

    /**
     * Because this is lazy, attachView runs only once, when configViews first calls getStatus.
     */
    private val presenter : AuthBusinessCardPresenter by lazy {
        AuthBusinessCardPresenter().apply { this.attachView(this@AuthBusinessCardFragment) }
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_frame_layout
    }

    override fun initData() {

    }

    override fun configViews() {
        // The status is always fetched from the server here, whatever arguments were passed in.
        presenter.getStatus()
    }


    override fun getStatusScs(status: AuthStatusInfo?) {
        //跳转到对应的fragment
        val t = childFragmentManager.beginTransaction()
            //设置自定义动画
            .setCustomAnimations(R.anim.input_method_enter, R.anim.input_method_exit)
        // Using replace means a repeated result swaps out the earlier child page instead of
        // stacking a new one on top.
        t.replace(R.id.container_fl,AuthBasinsFactory.create(status)).commit()
    }

    override fun getStatusFail() {
    }

    companion object {
        /**
         * Activity入口
         */
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment(act.getString(R.string.bisns_card_photo), AuthBusinessCardFragment::class.java)
        }

        /**
         * Fragment入口
         */
        @JvmStatic
        fun start(act: BaseFragment, requestCode:Int, info: AuthStatusInfo? = null) {
            val argument = Bundle()
            // The status is stored only when one is given; otherwise an empty bundle is passed.
            if (info != null) {
                // This uses the same args_status key that the factory uses for the state page.
                argument.putParcelable("args_status", info)
            }
            act.openFragment(act.getString(R.string.bisns_card_photo), AuthBusinessCardFragment::class.java, argument,requestCode)
        }
    }


}

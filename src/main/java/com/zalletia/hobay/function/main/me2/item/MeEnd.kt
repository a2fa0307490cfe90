/*
 * Shows the contact and help entries at the end of the me screen. It inflates item_me_end into the
 * parent and sets up its two text views for clicks. Each click first logs an event through
 * App.logUmengEvent, then either calls notifySuperSuccess on the listener's presenter or opens the
 * help URL in WebViewActKT.
 */
package com.zalletia.hobay.function.main.me2.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.notifySuperSuccess
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewActKT

/**
 * 联系客服
 */
class MeEnd(
        viewGroup: ViewGroup,
        val clickListener: MeClickListener
) : BaseMeView() {
    private val baseView2: View =
            LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_me_end, viewGroup)

    override fun getBaseView(): View = baseView2

    init {
        setClicks(
                R.id.tv_contact,
                R.id.tv_help
        )
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_contact -> {
                App.logUmengEvent("Mine-Contact_Customer_Service")
                // This view opens nothing for contact itself. What follows depends on how the
                // presenter handles notifySuperSuccess.
                clickListener.getPresenter().notifySuperSuccess()
            }
            R.id.tv_help -> {
                App.logUmengEvent("Mine-Help_Center")
                WebViewActKT.start(clickListener.getActivity2(), WebUrls.HELP_URL, "帮助中心")
            }
        }
    }
}

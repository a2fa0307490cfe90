/*
 * Shows the partner confirmation web page and collects a signature. initData picks an agent type
 * from the stored partner type and loads the page. Tapping save opens SignDialog, and the bitmap
 * it confirms is uploaded. uploadSuccess then marks the activity result OK and swaps the page for
 * the returned image.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.app.Activity
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.me.partner.PartnerWebHelper
import com.zalletia.hobay.function.me.partner.high.dialog.SignDialog
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_sign_confirmation.*

class ConfirmationFragKT : BaseFragment(), ConfirmationContract.View {

    private lateinit var signDialog: SignDialog
    // The presenter is built with this fragment as its view when the fragment is created, before
    // configViews or initData run.
    private val presenter = ConfirmationPresenter(this)

    override fun bindRxPresenter(): ConfirmationPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_sign_confirmation
    }

    override fun configViews() {
        signDialog = SignDialog(mBaseActivity)
        signDialog.confirm {
            // The confirmed signature bitmap is uploaded with type 2, and the result arrives
            // through uploadSuccess.
            presenter.upload(it, 2)
        }
        btn_save.setOnClickListener {
            signDialog.show()
        }
        val webView = wv
        PartnerWebHelper.initWebView(webView, mBaseActivity)
    }

    override fun initData() {
        // map the stored partner type to the agent type the presenter expects
        val agentType = when (SpHelper2.getInstance().getInt("partnerType")) {
            // For example, partnerType 3 gives agent type 2, 4 gives 3, and any other value gives
            // 1.
            3 -> {
                2
            }
            4 -> {
                3
            }
            else -> 1
        }
        presenter.agentType = agentType
        var url = H5Utils.injectIsParams("${AppConstants.VUESPA_BASE_URL}confirmationView")
        wv.loadUrl(url)
    }

    override fun uploadSuccess(imageUrl: String) {
        // The OK result is set even for an empty URL, in which case the web page stays on screen.
        mBaseActivity.setResult(Activity.RESULT_OK)
        if (!TextUtils.isEmpty(imageUrl)) {
            bottom.visibility = View.GONE
            btn_save.visibility = View.GONE
            wv.visibility = View.GONE
            pv.visibility = View.VISIBLE
            ImageLoader.loadImage(pv, imageUrl)
        }
    }

    override fun onDestroyView() {
        // wv is null-checked because the synthetic view lookup can return null. The web view is
        // destroyed before the base class tears down the view.
        wv?.destroy()
        super.onDestroyView()
    }
}

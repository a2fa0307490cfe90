/*
 * Runs the partner-contract signing step. A WebView shows the contract page for the agent type
 * given to start. A signature drawn in SignDialog is uploaded by the presenter, and uploadSuccess
 * stores the returned URL and pushes it into the page through JavaScript. The right menu button
 * needs that stored URL first. It then either goes to CheckStateFragment when re-signing, or
 * continues to ConfirmInfoFragKT.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.function.me.partner.PartnerWebHelper
import com.zalletia.hobay.function.me.partner.agreement.CheckStateFragment
import com.zalletia.hobay.function.me.partner.high.dialog.SignDialog
import com.zalletia.hobay.function.me.partner.high.sign.apply.order.ConfirmInfoFragKT
import com.zalletia.hobay.function.me.partner.high.sign.confirm.ConfirmationContract
import com.zalletia.hobay.function.me.partner.high.sign.confirm.ConfirmationPresenter
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.frag_apply_partner_first.*

class ApplyPartnerFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener, ConfirmationContract.View {

    // Read from the "apply_refund_id" argument. It changes the menu text and where the menu click
    // leads.
    private var isAgainSign: Boolean = false

    private val presenter = ConfirmationPresenter(this)

    override fun bindRxPresenter(): ConfirmationPresenter {
        return presenter
    }

    // Stays empty until uploadSuccess runs, and onMenuRightClick treats an empty value as not yet
    // signed.
    private var imageUrl = ""
    // Created in configViews, which must run before onMenuRightClick can show it.
    private lateinit var signDialog: SignDialog
    override fun configViews() {
        signDialog = SignDialog(mBaseActivity)
        signDialog.confirm {
            // The dialog's result is uploaded, and the outcome returns through uploadSuccess.
            presenter.upload(it, 1)
        }
        this.btn_sign.setOnClickListener {
            signDialog.show()
        }
        this.btn_save.setOnClickListener {
            // Saving needs WRITE_EXTERNAL_STORAGE. When result.granted is false, only the
            // permission-failure toast is shown.
            super.requestPermissionsThen(Consumer<Permission> { result: Permission ->
                if (result.granted)
                    presenter.saveProtocol()
                else
                    ToastUtils.showPermissionFailToast()
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PartnerWebHelper.initWebView(wv, mBaseActivity)
    }

    override fun initData() {
        super.getArguments()?.apply {
            isAgainSign = getBoolean("apply_refund_id", false)
            // When re-signing, the menu reads submit instead of the btn_next title from
            // getMenuRightTitle.
            if (isAgainSign && mBaseActivity is CommonActivity)
                (mBaseActivity as CommonActivity).setMenuRightText(super.getString(R.string.submit))
            val infoType = getInt("infoType")
            presenter.isAgainSign = isAgainSign
            presenter.agentType = infoType
            // contract type shown in the web page for the agent type
            val type = when (infoType) {
                2 -> 3
                3 -> 4
                else -> 1
            }
            val url = AppConstants.VUESPA_BASE_URL + "contractView?type=${type}"
            wv.loadUrl(H5Utils.injectIsParams(url))
        }
    }

    override fun getMenuRightTitle(): String {
        return App.getInstance().getString(R.string.btn_next)
    }

    override fun initRxBus() {
        // Any event on RxBus channel 6 closes the host activity.
        super.addDisposable(RxBus.observe(6).subscribe(Consumer<Any> {
            super.finishActivity()
        }).build())
    }

    override fun onMenuRightClick(item: View?) {
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.showToast("请先签名")
            signDialog.show()
            return
        }
        if (isAgainSign) {
            CheckStateFragment.start(mBaseActivity)
            super.finishActivity()
            return
        }
        // The default of 1 applies only when there are no arguments. A missing key still reads as
        // 0.
        val infoType = super.getArguments()?.getInt("infoType") ?: 1
        ConfirmInfoFragKT.start(mBaseActivity, infoType)
    }

    override fun uploadSuccess(imageUrl: String) {
        this.imageUrl = imageUrl
        val finalUrl = ImageLoader.resolveUrl(imageUrl)
        // The resolved URL is placed inside single quotes as the argument to the page's
        // getSignatureUrl function.
        wv.loadUrl("javascript:getSignatureUrl('$finalUrl')")
    }

    override fun onDestroyView() {
        // A safe call is used because the synthetic view lookup may return null. The WebView is
        // destroyed before the base class tears the view down.
        wv?.destroy()
        super.onDestroyView()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_apply_partner_first
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, agentType: Int, isAgainSign: Boolean = false) {
            val data = Bundle().apply {
                putInt("infoType", agentType)
                putBoolean("apply_refund_id", isAgainSign)
            }
            // The keys written here must match the ones initData reads, and "签约" is the screen
            // title.
            act.openFragment("签约", ApplyPartnerFragKT::class.java, data, 0)
        }
    }

}

/*
 * Shows a web page passed in through start, with a title bar, a drop-down menu and a JavaScript
 * bridge. start puts the link and title into the Intent, and configViews reads them back.
 * configViews then registers the JsToJava bridge, sets a login cookie, configures the WebView and
 * loads the link with the H5Utils marker added. Bridge callbacks store share data and change the
 * title bar. showPop builds the menu on first use and shows the share entry only once share data
 * has arrived. Back steps through the page history first, and onDestroy tears the WebView down
 * before the base class does.
 */
package com.zalletia.hobay.function.webview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.JsShareResult
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.me.partner.PartnerFragment
import com.zalletia.hobay.module.config.ApiHosts
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.act_web_view.*

class WebViewActKT : BaseActivity(), WebViewContract.View {

    // Attached in bindRxPresenter. Its loadPartnerType result comes back through
    // getHarmonyStateSuccess.
    private val presenter = WebViewPresenter()

    companion object {
        @JvmStatic
        fun start(act: Context, link: String?, title: String? = "") {
            val intent = Intent(act, WebViewActKT::class.java)
            // Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK.
            // The flag is also added when the app's activity list is empty.
            if (App.getInstance().activities.isEmpty() || act !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The link and title travel under the keys infoId and infoType, which configViews
            // reads back.
            intent.putExtra("infoId", link)
            intent.putExtra("infoType", title)
            act.startActivity(intent)
        }
    }

    override fun initData() {

    }

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_web_view
    }

    // Filled by the bridge's onShareResultReceived. While it is null, the share menu item is
    // hidden and its click does nothing.
    private var shareBean: JsShareResult? = null

    override fun configViews() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        // Calls the base back handler directly, skipping this class's history step, so the close
        // icon leaves the screen at once.
        iv_close.setOnClickListener { super@WebViewActKT.onBackPressed() }
        tv_back.setOnClickListener { onBackPressed() }
        tv_right.setOnClickListener { showPop() }

        // 获取连接
        val link = intent.getStringExtra("infoId")
        val infoType = intent.getStringExtra("infoType")

        // With no link the screen closes. This early return also guarantees that link is non-null
        // for the !! further down.
        if (TextUtils.isEmpty(link)) {
            super.onBackPressed()
            return
        }

        tv_center.text = infoType

        // Exposed to page scripts under the name JsToJava. Its callback from getJsResult feeds
        // shareBean and the title bar.
        val jsToJava = JsToJava(activity)
        jsToJava.setCallback(getJsResult())
        webView.addJavascriptInterface(jsToJava, "JsToJava")

        val token = UserPrefs.getInstance().token
        // The token is set as a login cookie for the API host only when the user is logged in and
        // the token is non-empty.
        if (UserPrefs.getInstance().isLoggedIn && !TextUtils.isEmpty(token)) {
            CookieManager.getInstance().setCookie(ApiHosts.getHost(), "login=$token")
        }
        webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true//自适应屏幕
            domStorageEnabled = true
            javaScriptEnabled = true
            builtInZoomControls = true //设置内置的缩放控件
            pluginState = WebSettings.PluginState.ON
        }

        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    // tel: links are handed to the dialer through ACTION_VIEW and reported as
                    // handled. Every other URL gets the default handling.
                    if (url.startsWith("tel:")) {
                        // 用intent启动拨打电话
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                // Any certificate error cancels the load instead of proceeding.
                handler?.cancel() //拒绝无效证书
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A progress indicator is shown on each page start and hidden in onPageFinished.
                // onStop hides it as well.
                showProgress(App.getInstance().getString(R.string.please_wait))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgress()
            }
        })
        val url = if (!link!!.startsWith("http")) "http://$link" else link
        webView.loadUrl(H5Utils.injectIsParams(url))
    }

    // Created on the first showPop call and reused afterwards.
    private var popupWindow: PopupWindow? = null

    private fun initPop() {
        // Fixed width of 130 dp. A background drawable is set together with outside touch so that
        // a tap outside the popup closes it.
        popupWindow = PopupWindow(130.getDp(), WindowManager.LayoutParams.WRAP_CONTENT)
        val popView = LayoutInflater.from(activity).inflate(R.layout.pop_webview, null)
        popupWindow?.apply {
            contentView = popView
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
        }

        popView.findViewById<View>(R.id.tv_first).setOnClickListener {
            webView.reload()
            popupWindow?.dismiss()
        }

        popView.findViewById<View>(R.id.tv_second).setOnClickListener {
            val cmb = super.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the current page URL with the marker swapped out by removeParams.
            val link = H5Utils.removeParams(webView.url)
            cmb.setPrimaryClip(ClipData.newPlainText(null, link))
            ToastUtils.showToast("复制成功")
            popupWindow?.dismiss()
        }

        popView.findViewById<View>(R.id.tv_third).setOnClickListener {
            // Opens the current URL, without the marker, in an outside app through ACTION_VIEW.
            val uri = Uri.parse(H5Utils.removeParams(webView.url))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            super.startActivity(intent)
            popupWindow?.dismiss()
        }

        popView.findViewById<View>(R.id.tv_four).setOnClickListener {
            // Does nothing until the page has sent share data. An empty link falls back to the
            // current URL, which is written into shareBean so later shares reuse it.
            shareBean?.let {
                if (TextUtils.isEmpty(it.link)) it.link = H5Utils.removeParams(webView.url)

                val mShareBean = ShareBean(it.link, it.title, it.des, it.img, activity)
                ShareDialog(activity).setShareBean(mShareBean).show()
            }
        }
    }

    private fun showPop() {
        // Builds the popup only when it is null. Every call refreshes the share row's visibility
        // before showing it under tv_right.
        popupWindow ?: initPop()
        popupWindow!!.contentView.run {
            // Hides the share item and its divider line4 while no share data has arrived.
            setGone(shareBean == null, findViewById(R.id.tv_four), findViewById(R.id.line4))
        }
        popupWindow?.showAsDropDown(tv_right)
    }

    override fun onStop() {
        super.onStop()
        super.hideProgress()
    }

    override fun onBackPressed() {
        // Walks back through the page history, and leaves the screen only when there is none.
        if (webView.canGoBack()) webView.goBack()
        else super.onBackPressed()
    }

    override fun onDestroy() {
        // Turns off zoom controls, clears the cache, stops loading, detaches both clients and
        // hides the view, all before destroy and before super.onDestroy.
        val webView = webView
        if (webView != null) {
            webView.settings.builtInZoomControls = false
        }
        if (webView != null) {
            webView.clearCache(true)
        }
        if (webView != null) {
            webView.stopLoading()
        }
        if (webView != null) {
            webView.setWebChromeClient(null)
        }
        if (webView != null) {
            webView.setWebViewClient(null)
        }
        if (webView != null) {
            webView.visibility = View.GONE
        }
        webView?.destroy()
        super.onDestroy()
    }

    override fun initRxBus() {
        super.initRxBus()
        // RxBus event 15 reloads the page. The subscription is registered through addDisposable.
        addDisposable(RxBus.receive(15).subscribe { webView?.reload() }.build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI, so the share SDK receives the results of
        // activities it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

    }

    override fun getHarmonyStateSuccess(res: PartnerTypeRsp?) {
        // A null response is ignored. Otherwise the partner page opens for its harmonyState.
        if (null != res) PartnerFragment.startPartnerPage(res.harmonyState, this@WebViewActKT)
    }

    private fun getJsResult() = object : JsToJava.JsToJavaCallback {
        override fun onShareResultReceived(result: JsShareResult?) {
            shareBean = result
        }

        override fun onMessage(title: String?) {
            // Posted to the view because bridge calls may arrive off the main thread. A null title
            // shows as empty.
            tv_center.post { tv_center.text = title ?: "" }
        }

        override fun onRefresh() {
            tv_center.post {
                // Hides the whole title bar: back, close, title and menu.
                setGone(true, tv_back, iv_close, tv_center, tv_right)
            }
        }

        override fun onDismiss() {
            super.onDismiss()
            // Requests the partner type only while isAvailable. The answer arrives in
            // getHarmonyStateSuccess.
            if (isAvailable) presenter.loadPartnerType()
        }
    }

    override fun complete() {
    }
}

/*
 * Shows a web page in a WebView with a title bar and a drop-down menu, opened through
 * Launcher.start with the link and title as extras. initData checks the link, wires the title-bar
 * buttons, registers a JavaScript bridge, sets a login cookie, configures the WebView and loads
 * the page. The bridge callback stores share data in shareBean, updates or hides the title bar,
 * and on dismiss asks the presenter for the partner type. The presenter answers through
 * showPartnerType. The menu is built on the first showPop and then reused, and its share row is
 * hidden while shareBean is null. Back steps through web history before closing, and RxBus event
 * 15 reloads the page.
 */
package com.zalletia.hobay.function.webview.test

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.PopupWindow

import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.JsShareResult
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.me.partner.PartnerFragment
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.function.webview.JsToJava
import com.zalletia.hobay.function.webview.PartnerContract
import com.zalletia.hobay.function.webview.PartnerWebPresenter
import com.zalletia.hobay.module.config.ApiHosts
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import com.umeng.socialize.UMShareAPI

import kotlinx.android.synthetic.main.act_web_view_test.*

class TestWebViewActKT : BaseActivity(), PartnerContract.PartnerView {

    // Null until the first showPop calls initPop; the same window is reused after that.
    private var popupWindow: PopupWindow? = null

    // Filled only by the bridge's onShareResultReceived; while null, the share row is hidden and
    // its click does nothing.
    private var shareBean: JsShareResult? = null

    // Attached to this view in createPresenter and called from the bridge's onDismiss.
    private val presenter = PartnerWebPresenter()

    companion object Launcher {
        @JvmStatic
        fun start(act: Context, link: String?, title: String?) {
            val intent = Intent(act, TestWebViewActKT::class.java)
            // startActivity needs FLAG_ACTIVITY_NEW_TASK when act is not an Activity, so the flag
            // is added when App's activity list is empty.
            if (App.getInstance().activities.isEmpty()) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // initData reads the link back from "infoId" and the title from "infoType".
            intent.putExtra("infoId", link)
            intent.putExtra("infoType", title)
            act.startActivity(intent)
        }
    }

    override fun createPresenter(): BasePresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun initData() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        iv_close.setOnClickListener {
            // closes the page directly, skipping the web history
            super.onBackPressed()
        }
        // Goes through the overridden onBackPressed, so the web history is stepped back before the
        // page closes.
        tv_back.setOnClickListener {
            onBackPressed()
        }
        tv_right.setOnClickListener {
            showPop()
        }
        val intent = intent
        //标题
        val infoId = intent.getStringExtra("infoId")
        val infoType = intent.getStringExtra("infoType")
        // A null or empty link closes the page before any WebView setup, so nothing is loaded.
        if (TextUtils.isEmpty(infoId)) {
            //关闭该页面
            super.onBackPressed()
            return
        }

        tv_center.text = infoType
        //JS回调
        val toJava = JsToJava(activity)
        // jsResult is a getter that builds a fresh callback object on each read; it is read only
        // here.
        toJava.setCallback(jsResult)
        // Page scripts reach the bridge as the global object named "JsToJava".
        webView.addJavascriptInterface(toJava, "JsToJava")

        val token = UserPrefs.getInstance().token
        // The cookie is set only for a logged-in user with a non-empty token, as "login=<token>"
        // on the cookie URL.
        if (UserPrefs.getInstance().isLoggedIn() && !TextUtils.isEmpty(token)) {
            CookieManager.getInstance().setCookie(ApiHosts.UrlBuilder.getCookieUrl(), "login=$token")
        }

        WebView.setWebContentsDebuggingEnabled(true)
        val ws = webView.settings
        // 设置缩放
        ws.useWideViewPort = true
        ws.loadWithOverviewMode = true
        ws.domStorageEnabled = true
        ws.javaScriptEnabled = true
        ws.builtInZoomControls = true
        ws.pluginState = WebSettings.PluginState.ON
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // tel: links go to an ACTION_VIEW intent, and returning true stops the WebView
                // loading them; every other URL gets the default handling.
                if (url != null && url.startsWith("tel:")) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // the default handling cancels the load on an invalid certificate
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // A progress dialog shows on each page start and is hidden in onPageFinished;
                // onStop also hides it.
                showProgress(App.getInstance().getString(R.string.please_wait))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgress()
            }
        }
        webView.loadUrl(
                H5Utils.injectIsParams(
                        if (!infoId.startsWith("http")) {
                            "http://$infoId"
                        } else {
                            infoId
                        }
                )
        )
    }

    private fun initPop() {
        // The popup is 130 dp wide, as converted by getDp. Setting a background drawable along
        // with outside-touchable lets a tap outside close it.
        popupWindow = PopupWindow(getDp(130), ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(activity).inflate(R.layout.pop_webview, null)
        popupWindow?.contentView = view
        popupWindow?.isOutsideTouchable = true
        popupWindow?.setBackgroundDrawable(BitmapDrawable())
        view.findViewById<View>(R.id.tv_fist).setOnClickListener {
            webView.reload()
            popupWindow?.dismiss()
        }
        view.findViewById<View>(R.id.tv_second).setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The current URL is copied without the parameters added on load, as stripped by
            // H5Utils.removeParams.
            clipboard.primaryClip = ClipData.newPlainText(null, H5Utils.removeParams(webView.url))
            ToastUtils.showToast("复制成功")
            popupWindow?.dismiss()
        }
        view.findViewById<View>(R.id.tv_third).setOnClickListener {
            // The same stripped URL is handed to whatever app handles ACTION_VIEW for it.
            val url = Uri.parse(H5Utils.removeParams(webView.url))
            val intent = Intent(Intent.ACTION_VIEW, url)
            startActivity(intent)
            popupWindow?.dismiss()
        }
        view.findViewById<View>(R.id.tv_four).setOnClickListener {
            if (shareBean == null) {
                return@setOnClickListener
            }
            // An empty share link falls back to the current stripped URL. It is written into
            // shareBean, so later shares keep it.
            if (TextUtils.isEmpty(shareBean?.link)) {
                shareBean?.link = H5Utils.removeParams(webView.url)
            }

            ShareDialog(activity)
                    .setShareBean(ShareBean(shareBean?.link, shareBean?.title, shareBean?.des, shareBean?.img, activity))
                    .show()
        }
    }

    private fun showPop() {
        if (popupWindow == null) {
            initPop()
        }
        // When popupWindow was null, initPop has just set it, so it is non-null here.
        val contentView = popupWindow!!.contentView
        val tv_four: View = contentView.findViewById<View>(R.id.tv_four)
        val line4 = contentView.findViewById<View>(R.id.line4)
        // The share row and its divider line are shown only once the page has sent share data.
        val gone = shareBean == null
        setGone(gone, tv_four, line4)

        popupWindow?.showAsDropDown(tv_right)
    }


    override fun onStop() {
        super.onStop()
        // Hides the progress dialog when the page leaves the screen, since onPageFinished may not
        // come.
        super.hideProgress()
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Loading stops and both clients are detached before destroy, so no page callback reaches
        // the closing activity.
        webView?.settings?.builtInZoomControls = false
        webView?.clearCache(true)
        webView?.stopLoading()
        webView?.webChromeClient = null
        webView?.webViewClient = null
        webView?.visibility = View.GONE
        webView?.destroy()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_web_view_test
    }

    override fun initEvents() {

    }

    override fun initViews() {
        super.initViews()
        // Every RxBus event tagged 15 reloads the page. The subscription goes to addDisposable so
        // the base class can dispose it.
        val disposable = RxBus.tap(15).doOnNext {
            webView?.reload()
        }.subscribe()
        super.addDisposable(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to UMShareAPI so the share SDK gets the outcome of the activities
        // it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onRetry() {

    }

    // A null response does nothing; otherwise its harmonyState opens the partner page.
    override fun showPartnerType(rsp: PartnerTypeRsp?) {
        rsp?.let {
            PartnerFragment.startPartnerPage(it.harmonyState, this)
        }
    }

    // A getter, so each access returns a new callback object; all of them write into this
    // activity's state.
    private val jsResult: JsToJava.JsToJavaCallback
        get() = object : JsToJava.JsToJavaCallback {
            override fun onShareResultReceived(sharedBean: JsShareResult?) {
                shareBean = sharedBean
            }

            override fun onMessage(message: String?) {
                // Posted to tv_center's UI queue, so the view is changed on the main thread
                // whichever thread the bridge calls from. A null message shows an empty title.
                tv_center.post {
                    tv_center.text = message ?: ""
                }
            }

            override fun onRefresh() {
                tv_center.post {
                    // Hides the back, close, title and menu views together, leaving the page
                    // without a title bar.
                    setGone(true, tv_back, iv_close, tv_center, tv_right)
                }
            }

            override fun onDismiss() {
                super.onDismiss()
                // The partner type is requested only when isAvailable is true; the result arrives
                // in showPartnerType.
                if (isAvailable) {
                    presenter.loadPartnerType()
                }
            }
        }
}

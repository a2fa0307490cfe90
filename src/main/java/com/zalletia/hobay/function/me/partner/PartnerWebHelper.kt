/*
 * Prepares the web views of the partner pages (introduction, agreement, confirmation form): the
 * page gets JavaScript and DOM storage, the app's JS bridge under the name JsToJava, the login
 * cookie of a logged-in user, a progress indicator while a page loads, and tel: links open the
 * dialer. The pages themselves are loaded by the screens.
 */
package com.zalletia.hobay.function.me.partner

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.webview.JsToJava
import com.zalletia.hobay.module.config.ApiHosts
import com.zalletia.hobay.utils.UserPrefs
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

object PartnerWebHelper {

    @JvmStatic
    fun initWebView(webView: WebView, activity: BaseActivity) {
        webView.addJavascriptInterface(JsToJava(activity), "JsToJava")

        val token = UserPrefs.getInstance().token
        if (UserPrefs.getInstance().isLoggedIn && !TextUtils.isEmpty(token)) {
            CookieManager.getInstance().setCookie(ApiHosts.getHost(), "login=$token")
        }
        webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            domStorageEnabled = true
            javaScriptEnabled = true
        }
        webView.setWebChromeClient(WebChromeClient())
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && url.startsWith("tel:")) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                activity.showProgress(App.getInstance().getString(R.string.please_wait))
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                activity.hideProgress()
            }
        })
    }
}

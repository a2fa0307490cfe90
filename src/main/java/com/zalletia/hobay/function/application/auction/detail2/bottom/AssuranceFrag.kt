/*
 * Shows an agreement web page in a WebView on an auction detail tab. configViews does nothing, and
 * all setup happens in initData, which looks up the wv view through requireView and so must run
 * after the view exists. The address is VUESPA_BASE_URL with a fixed path appended.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.os.Build
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.AppConstants
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class AssuranceFrag : BaseFragment() {

    override fun configViews() {
    }

    override fun initData() {
        val url = AppConstants.VUESPA_BASE_URL + "auctionDetailsAgreement"
        // Nested scrolling is turned off only on API 21 and later, where the setter exists, so the
        // page does not hand its scrolling to a scrolling parent.
        if (Build.VERSION.SDK_INT >= 21) {
            requireView().findViewById<WebView>(R.id.wv).isNestedScrollingEnabled = false
        }
        val webSettings = requireView().findViewById<WebView>(R.id.wv).settings
        // textZoom 85 scales page text to 85 percent, while older versions fall back to the
        // coarser SMALLER preset.
        if (Build.VERSION.SDK_INT >= 14) {
            webSettings.textZoom = 85
        } else {
            webSettings.textSize = WebSettings.TextSize.SMALLER
        }
        requireView().findViewById<WebView>(R.id.wv).webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.wv).webViewClient = WebViewClient()
        // JavaScript is turned on before loadUrl so that scripts already run on the first load.
        requireView().findViewById<WebView>(R.id.wv).settings.javaScriptEnabled = true
        requireView().findViewById<WebView>(R.id.wv).loadUrl(url)
    }

    override fun getLayoutResId() = R.layout.include_auction_detail_assurance
}

/*
 * The web page screen asks for the user's partner state when the page's partner link is closed
 * (JsToJava type 23), and the view gets that state back to open the matching partner page.
 */
package com.zalletia.hobay.function.webview

import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp

interface WebViewContract {
    interface Presenter {
        fun loadPartnerType()
    }

    interface View : IBaseView {
        fun getHarmonyStateSuccess(res: PartnerTypeRsp?)
    }
}

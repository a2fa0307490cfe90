/*
 * Click action that logs the "Home-News" analytics event through App when a notice is tapped.
 */
package com.zalletia.hobay.function.main.home2.adapter

import com.zalletia.hobay.App

object NewsClickAction : () -> Unit {

    override fun invoke() {
        logHomeNews()
    }

    private fun logHomeNews() {
        App.logUmengEvent("Home-News")
    }
}

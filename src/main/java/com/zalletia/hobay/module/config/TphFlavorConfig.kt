/*
 * Chooses the four base URLs for an environment name. It works like HobayFlavorConfig but differs
 * in two ways. Test hosts get "$type-2" formatted into the template. Release hosts are built from
 * a fixed name instead.
 */
package com.zalletia.hobay.module.config

import android.text.TextUtils
import com.zalletia.hobay.data.source.IPAddressBean

class TphFlavorConfig(val type: String) {

    fun getBean(): IPAddressBean {
        return if (TextUtils.equals(type, ApiHosts.UrlBuilder.getEnv()))
            getReleaseBean() else IPAddressBean(
                getRealUrl("http://api.%s.testshop.example/"),
                getRealUrl("http://image.%s.testshop.example/"),
                getRealUrl("http://m.%s.testshop.example/"),
                getRealUrl("http://applogs.%s.testshop.example/"))
    }

    private fun getRealUrl(url: String): String {
        // The "-2" suffix is appended before formatting, so type "x" fills the slot with "x-2".
        return String.format(url, "$type-2")
    }

    fun getReleaseBean(): IPAddressBean {
        // This local shadows the constructor property, so release URLs never depend on the type
        // passed in.
        val type = "mall"
        return IPAddressBean("http://api.$type.example/",
                "http://image.$type.example/",
                "http://m.$type.example/",
                "http://applogs.$type.example/")
    }
}

/*
 * Builds the four service base URLs for one environment name. When type equals
 * ApiHosts.UrlBuilder.getEnv() the fixed release hosts are returned. Otherwise each test template
 * gets type formatted into its %s slot.
 */
package com.zalletia.hobay.module.config

import android.text.TextUtils
import com.zalletia.hobay.data.source.IPAddressBean

class HobayFlavorConfig(val type: String) {

    fun getBean(): IPAddressBean {
        // The comparison uses TextUtils.equals, so a null environment matches only a null type.
        return if (TextUtils.equals(type, ApiHosts.UrlBuilder.getEnv()))
            getReleaseBean() else IPAddressBean(
                getRealUrl("http://api.%s.testshop.example/"),
                getRealUrl("http://image.%s.testshop.example/"),
                getRealUrl("http://m.%s.testshop.example/"),
                getRealUrl("http://applogs.%s.testshop.example/"))
    }

    private fun getRealUrl(url: String): String {
        // String.format fills the single %s with type.
        return String.format(url, type)
    }

    fun getReleaseBean(): IPAddressBean {
        return IPAddressBean("http://api.shop.example/",
                "http://image.shop.example/",
                "http://m.shop.example/",
                "http://applogs.shop.example/")
    }
}

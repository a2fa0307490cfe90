/*
 * Adds a fixed query marker to page URLs before loading, and swaps it out of URLs that are copied
 * or shared.
 */
package com.zalletia.hobay.function.webview

object H5Utils {
    val ANDROID_H5 = "modulePhone=1"

    /**
     * Appends the marker only if it is absent, using & when a query already exists and ?
     * otherwise. For example, "h/p?x=1" becomes "h/p?x=1&modulePhone=1". Null is returned as is.
     */
    fun injectIsParams(url: String?): String? {
        var url = url
        if (url != null) {
            val tag = ANDROID_H5
            if (!url.contains(tag)) {
                if (url.contains("?")) {
                    url += "&$tag"
                } else {
                    url += "?$tag"
                }
            }
        }
        return url
    }

    fun removeParams(url: String?): String? {
        // Replaces the marker with a=1 rather than deleting it, so the ? or & before it is still
        // followed by a parameter.
        return if (url != null) url.replace(ANDROID_H5, "a=1") else null
    }

}

/*
 * Chooses the hosts the app talks to. The chosen host name is kept in the "api_hosts" preferences:
 * "release" (the default) gives the flavor's release hosts, another name such as "88" gives that
 * test environment of the flavor config, and a full URL ("http://127.0.0.1:8080/") sends every
 * host (API, images, web pages, logs) to that one server. The system property "hobay.host" sets
 * the host name when nothing was chosen in the app. current reads the choice on every call, so a
 * new choice applies at once to everything that asks current for a URL.
 */
package com.zalletia.hobay.module.config

import android.content.Context
import android.text.TextUtils
import com.zalletia.hobay.App
import com.zalletia.hobay.BuildConfig
import com.zalletia.hobay.data.source.IPAddressBean

object ApiHosts {

    private const val PREFS = "api_hosts"
    private const val KEY_HOST = "host"
    private const val RELEASE = "release"
    private const val TEST_HOST = "test"

    /** Host name set by code (tests, start command) before or instead of the stored one. */
    @Volatile
    private var override: String? = null

    /** The hosts of the environment chosen now. */
    @JvmField
    val current = Hosts()

    /** Same object as [UrlBuilder], for callers holding it as a value. */
    @JvmField
    val urlBuilder = UrlBuilder

    /** The host name chosen now: release, a test environment name or a full base URL. */
    @JvmStatic
    fun getEnvironment(): String {
        override?.let { return it }
        val stored = prefs()?.getString(KEY_HOST, null)
        if (!TextUtils.isEmpty(stored)) return stored!!
        val property = System.getProperty("hobay.host")
        return if (TextUtils.isEmpty(property)) RELEASE else property!!
    }

    /** Host of the web pages, used for the login cookie. */
    @JvmStatic
    fun getHost(): String = current.getWebUrl()

    /** Base URL of the mobile web pages; QR results on this host are the app's own. */
    @JvmStatic
    fun webHost(): String = current.getWebUrl()

    @JvmStatic
    fun buildUrl(path: String): String = current.buildUrl(path)

    private fun prefs() = try {
        App.getInstance()?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    } catch (e: Exception) {
        null
    }

    private fun bean(): IPAddressBean {
        val env = getEnvironment()
        if (env.startsWith("http://") || env.startsWith("https://")) {
            val base = if (env.endsWith("/")) env else "$env/"
            return IPAddressBean(base, base, base, base)
        }
        return if (TextUtils.equals("tph", BuildConfig.PRODUCT_FLAVOR)) TphFlavorConfig(env).getBean()
        else HobayFlavorConfig(env).getBean()
    }

    /** Live view of the chosen environment's hosts. */
    class Hosts internal constructor() {
        fun getBaseUrl(): String = bean().api
        fun getImageUrl(): String = bean().image
        fun getWebUrl(): String = bean().web
        fun getLogUrl(): String = bean().applogs

        /** A web page of the app: the web host followed by the path. */
        fun buildUrl(path: String): String = getWebUrl() + path.removePrefix("/")
    }

    object UrlBuilder {

        /** Name of the release environment; a flavor config given this name returns its release hosts. */
        @JvmStatic
        fun getEnv(): String = RELEASE

        @JvmStatic
        fun getTestHost(): String = TEST_HOST

        /**
         * Stores the host name (or full base URL) for this and later starts; an empty text goes
         * back to release.
         */
        @JvmStatic
        fun setHost(host: String?) {
            val value = if (TextUtils.isEmpty(host?.trim())) RELEASE else host!!.trim()
            override = value
            prefs()?.edit()?.putString(KEY_HOST, value)?.apply()
        }

        @JvmStatic
        fun getBaseUrl(): String = current.getBaseUrl()

        @JvmStatic
        fun getCookieUrl(): String = current.getWebUrl()

        @JvmStatic
        fun buildUrl(path: String): String = current.buildUrl(path)

        @JvmStatic
        fun build(path: String): String = current.buildUrl(path)
    }
}

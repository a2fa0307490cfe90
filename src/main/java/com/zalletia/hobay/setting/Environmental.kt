/*
 * The settings of the app flavor being built (BuildConfig.PRODUCT_FLAVOR): its feature switches
 * and names (one EnvironmentBean, refreshed from the server's saved app config on every read), its
 * third-party accounts, its icon and flavor-specific drawables, and the text helpers that put the
 * flavor's app and partner names into texts written with the default flavor's names.
 */
package com.zalletia.hobay.setting

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import com.zalletia.hobay.App
import com.zalletia.hobay.BuildConfig
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.DynamicEnvironmentalBean
import com.zalletia.hobay.data.response.version.VersionCodeInfo
import com.zalletia.hobay.module.config.ApiHosts

object Environmental {

    /** Partner name the texts of the code are written with. */
    private const val DEFAULT_PARTNER_NAME = "焕商"
    private const val HIGHLIGHT_COLOR = 0xFFFB7E49.toInt()

    /** This object, for callers that reach it as Environmental.current. */
    @JvmField
    val current = this

    private var bean: EnvironmentBean? = null
    private var account: AccountBean? = null

    private fun flavor(): String = BuildConfig.PRODUCT_FLAVOR

    /**
     * The flavor's switches and names; the server switches saved by the splash's app-config
     * request are applied on every call.
     */
    @JvmStatic
    @Synchronized
    fun getBean2(): EnvironmentBean {
        val b = bean ?: EnvironmentBean().also {
            it.partnerName = getPartnerName()
            it.partnerTitle = it.partnerName
            it.partnerInfoTitle = it.partnerName + "信息"
            it.iconRes = getAppIcon()
            it.isYunFu = TextUtils.equals("yunfu", flavor())
            bean = it
        }
        DynamicEnvironmentalBean.init(b)
        b.applySwitches()
        return b
    }

    @JvmStatic
    fun getBean(): EnvironmentBean = getBean2()

    @JvmStatic
    fun getInstance(): EnvironmentBean = getBean2()

    @JvmStatic
    fun getConfig(): EnvironmentBean = getBean2()

    /** Same bean, read as a property by Kotlin callers. */
    @JvmStatic
    val accountModel: EnvironmentBean
        get() = getBean2()

    @JvmStatic
    @Synchronized
    fun getAccount(): AccountBean = account ?: AccountBean().also { account = it }

    @JvmStatic
    fun getAppName(): String = App.getInstance().getString(R.string.APP_NAME)

    /** The app name as a Kotlin property. */
    val appName: String
        @JvmName("appNameProperty") get() = getAppName()

    @JvmStatic
    fun getPartnerName(): String = DEFAULT_PARTNER_NAME

    /** Launcher icon of the flavor. */
    @JvmStatic
    fun getAppIcon(): Int {
        val icon = getDrawResource("ic_launcher")
        return if (icon != 0) icon else android.R.drawable.sym_def_app_icon
    }

    /**
     * Drawable of the given name, the flavor's own ("<flavor>_<name>") when there is one; 0 when
     * neither exists.
     */
    @JvmStatic
    fun getDrawResource(name: String): Int {
        val app = App.getInstance()
        val res = app.resources
        for (candidate in listOf(flavor() + "_" + name, name)) {
            for (type in listOf("drawable", "mipmap")) {
                val id = res.getIdentifier(candidate, type, app.packageName)
                if (id != 0) return id
            }
        }
        return 0
    }

    /**
     * The text with the app name of the flavor. The texts of the code already carry this
     * flavor's app name (the only flavor built), so they come back unchanged.
     */
    @JvmStatic
    fun resetAppName(text: String?): String = text ?: ""

    /** The text with the default partner name replaced by this flavor's. */
    @JvmStatic
    fun resetPartnerName(text: String?): String {
        if (text == null) return ""
        val name = getPartnerName()
        return if (name == DEFAULT_PARTNER_NAME) text else text.replace(DEFAULT_PARTNER_NAME, name)
    }

    /** Both names of the flavor put into the text. */
    @JvmStatic
    fun formatText(text: String?): String = resetPartnerName(resetAppName(text))

    @JvmStatic
    fun formatPayWay(payWay: String?): String = formatText(payWay)

    @JvmStatic
    fun colorText(text: String?): String = formatText(text)

    /** Where the APK of the given version is downloaded from. */
    @JvmStatic
    fun getApkDownUrl(version: VersionCodeInfo?): String =
        ApiHosts.current.getBaseUrl() + "appversion/no_downloadApk?channel=" +
                (version?.channel ?: "") + "&versionName=" + (version?.versionName ?: "")

    /** The same text helpers, grouped for callers that name them this way. */
    object ColorTextUtils {
        @JvmStatic
        fun getDrawResource(name: String): Int = Environmental.getDrawResource(name)

        @JvmStatic
        fun format(text: String?): String = formatText(text)

        @JvmStatic
        fun resolveText(text: String?): String = formatText(text)

        @JvmStatic
        fun convertText(text: String?): String = formatText(text)

        /** The flavor's text with its names in the highlight colour. */
        @JvmStatic
        fun resolveStyledText(text: String?): CharSequence = colorize(text)

        /** The flavor's text with the app and partner names in the highlight colour. */
        @JvmStatic
        fun colorize(text: String?): CharSequence {
            val value = formatText(text)
            val spannable = SpannableString(value)
            for (name in listOf(getAppName(), getPartnerName())) {
                if (TextUtils.isEmpty(name)) continue
                var from = value.indexOf(name)
                while (from >= 0) {
                    spannable.setSpan(ForegroundColorSpan(HIGHLIGHT_COLOR), from, from + name.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    from = value.indexOf(name, from + name.length)
                }
            }
            return spannable
        }

        /** Text up to a '&' marker in the highlight colour, the marker itself removed. */
        @JvmStatic
        fun highlight(text: String?): CharSequence {
            val value = formatText(text)
            val mark = value.indexOf('&')
            if (mark < 0) return value
            val spannable = SpannableString(value.removeRange(mark, mark + 1))
            spannable.setSpan(ForegroundColorSpan(HIGHLIGHT_COLOR), 0, mark, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannable
        }
    }
}

/*
 * Text helpers some screens import from the setting package: they hand on to
 * Environmental.ColorTextUtils (the flavor's names put into a text, optionally highlighted).
 */
package com.zalletia.hobay.setting

class ColorTextUtils private constructor() {

    fun colorText(text: String?): String = Environmental.colorText(text)

    companion object {
        @JvmField
        val INSTANCE = ColorTextUtils()

        fun highlight(text: String?): CharSequence = Environmental.ColorTextUtils.highlight(text)
    }
}

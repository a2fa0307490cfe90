/*
 * Converts a compiled Pattern by passing it straight to the Regex constructor.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package c.u

import java.util.regex.Pattern

@c.h.InlineOnly inline fun Pattern.toRegex(): Regex =
    Regex(this)

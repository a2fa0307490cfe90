/*
 * Converts a compiled Pattern by passing it straight to the o constructor.
 */
@file:JvmMultifileClass
@file:JvmName("StringsKt")

package c.u

import java.util.regex.Pattern

@c.h.f_2 inline fun Pattern.toRegex(): o =
    o(this)

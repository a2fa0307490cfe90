/*
 * dp and sp to pixel conversions in the spellings the screens call: as extensions (160.getDp(),
 * 20.getDp, 2f.getDp(), 12.getSp()) and as plain functions (getDp(15), getDp(5f)). All go through
 * DisplayUtils and the application's display metrics; Int results are truncated like Int.dp.
 */
package com.zalletia.hobay.utils

fun Int.getDp(): Int = DisplayUtils.dpToPx(toFloat()).toInt()

val Int.getDp: Int get() = DisplayUtils.dpToPx(toFloat()).toInt()

fun Float.getDp(): Float = DisplayUtils.dpToPx(this)

fun Int.getSp(): Int = DisplayUtils.spToPx(toFloat()).toInt()

@JvmName("dpOf")
fun getDp(value: Int): Int = DisplayUtils.dpToPx(value.toFloat()).toInt()

@JvmName("dpOf")
fun getDp(value: Float): Float = DisplayUtils.dpToPx(value)

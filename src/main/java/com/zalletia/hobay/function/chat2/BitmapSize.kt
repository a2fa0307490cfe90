/*
 * Returns a bitmap's memory size in bytes, or 0 for null, using allocationByteCount from KitKat
 * on.
 */
package com.zalletia.hobay.function.chat2

import android.graphics.Bitmap
import android.os.Build

private fun Bitmap?.byteSize(): Int =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        this?.allocationByteCount ?: 0
    } else {
        this?.byteCount ?: 0
    }

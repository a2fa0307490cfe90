/*
 * An emoticon picture inside the chat input's text: an ImageSpan over the characters that name it
 * (its index), so the text still reads as that name where spans are dropped.
 */
package com.zalletia.hobay.function.chat2.input.face

import android.content.Context
import android.graphics.Bitmap
import android.text.style.ImageSpan

class BitmapImageSpan(context: Context, bitmap: Bitmap, verticalAlignment: Int) : ImageSpan(context, bitmap, verticalAlignment) {

    /** The characters the span covers. */
    var text: String = ""
        private set

    fun setText(text: String) {
        this.text = text
    }
}

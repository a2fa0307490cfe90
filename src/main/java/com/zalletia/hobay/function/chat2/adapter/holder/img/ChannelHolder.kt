/*
 * Sizes of the received-image row: AdapterCallback.getPersonalWH(width, height, maxWidth,
 * normalSize) gives the bubble size for a picture of the given pixel size, with the rule of the
 * package's AdapterCallback.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

class ChannelHolder private constructor() {

    object AdapterCallback {
        @JvmStatic
        fun getPersonalWH(width: Int, height: Int, maxWidth: Int, normalSize: Int): ImageSize {
            return com.zalletia.hobay.function.chat2.adapter.holder.img.AdapterCallback.fit(width, height, maxWidth, normalSize)
        }
    }
}

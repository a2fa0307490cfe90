/*
 * Works out how big an image bubble is drawn from the picture's pixel size. The longer side is
 * brought down to the normal size (never enlarged, never wider than the cap) keeping the aspect
 * ratio; a picture more than three times as long as it is wide (or the reverse) is drawn in a
 * box of ratio 3 and cropped, and an unknown size gets a square half the cap wide.
 * invoke(width, height, containerWidth, maxWidth) is the form of the sent-image row: the cap is
 * maxWidth (at most the container) and the normal size 60% of it.
 */
package com.zalletia.hobay.function.chat2.adapter.holder.img

/** A bubble size and whether the picture is cropped (CENTER_CROP) or fitted to it (FIT_XY). */
data class ImageSize(val width: Int, val height: Int, val centerCrop: Boolean)

object AdapterCallback {

    private const val MAX_RATIO = 3.0

    operator fun invoke(width: Int, height: Int, containerWidth: Int, maxWidth: Int): ImageSize {
        val cap = if (containerWidth > 0) minOf(maxWidth, containerWidth) else maxWidth
        return fit(width, height, cap, (cap * 0.6).toInt())
    }

    @JvmStatic
    fun fit(width: Int, height: Int, maxWidth: Int, normalSize: Int): ImageSize {
        val cap = maxOf(maxWidth, 1)
        val normal = minOf(maxOf(normalSize, 1), cap)
        if (width <= 0 || height <= 0) {
            return ImageSize(cap / 2, cap / 2, true)
        }
        var w = width.toDouble()
        var h = height.toDouble()
        var crop = false
        // Too long a strip: keep a box of ratio 3 and crop the rest
        if (w / h > MAX_RATIO) {
            w = h * MAX_RATIO
            crop = true
        } else if (h / w > MAX_RATIO) {
            h = w * MAX_RATIO
            crop = true
        }
        val longSide = maxOf(w, h)
        val scale = if (longSide > normal) normal / longSide else 1.0
        w *= scale
        h *= scale
        if (w > cap) {
            h = h * cap / w
            w = cap.toDouble()
        }
        return ImageSize(maxOf(w.toInt(), 1), maxOf(h.toInt(), 1), crop)
    }
}

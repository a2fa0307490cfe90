/*
 * An image view for a whole picture such as a business card: it takes the width it is given and
 * sets its height to keep the picture's own proportions, so the picture is shown uncropped.
 * Before a picture is loaded (or when it has no size) it measures as a plain image view.
 */
package com.zalletia.hobay.function.application.hobayTogether.details

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class MyImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val picture = drawable
        val pictureWidth = picture?.intrinsicWidth ?: 0
        val pictureHeight = picture?.intrinsicHeight ?: 0
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (pictureWidth <= 0 || pictureHeight <= 0 || width == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val height = (width.toLong() * pictureHeight / pictureWidth).toInt()
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }
}

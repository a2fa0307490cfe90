/*
 * Button background that draws a rounded bar in two layers: a full-size background rect and a
 * progress rect whose right edge scales with a ratio. setStatus and setProgress both end in
 * updateProgress, which sets the background color and the ratio, then invalidates. onBoundsChange
 * must run before draw so both rects hold the view bounds.
 */
package com.zalletia.hobay.view.downBtn

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.getDp
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.Deleted
import zlc.season.rxdownload4.manager.Downloading
import zlc.season.rxdownload4.manager.Failed
import zlc.season.rxdownload4.manager.Normal
import zlc.season.rxdownload4.manager.Paused
import zlc.season.rxdownload4.manager.Pending
import zlc.season.rxdownload4.manager.Started
import zlc.season.rxdownload4.manager.Status

class ProgressDrawable : Drawable() {

    private var backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val backgroundRectF = RectF()
    private val progressRectF = RectF()


    private val color = ContextCompat.getColor(App.getInstance(), R.color.FF7334)
    private val grayColor = ContextCompat.getColor(App.getInstance(), R.color.cccccc)

    init {
        initPaint(backgroundPaint)
        initPaint(progressPaint)
    }

    private fun initPaint(paint: Paint) {
        paint.style = Paint.Style.FILL
        paint.isDither = true              // 图像抖动
        paint.color = color
    }

    /**
     * Statuses Normal and Deleted paint the background with color, the same color the progress
     * paint always keeps. The six other listed statuses pass status.progress to setProgress, which
     * uses grayColor instead. Any other Status changes nothing.
     */
    fun setStatus(status: Status) {
        if (status is Normal || status is Deleted) {
            updateProgress(Progress(0, 100, false), color)
        } else if (status is Pending
            || status is Started
            || status is Downloading
            || status is Paused
            || status is Completed
            || status is Failed
        ) {
            setProgress(status.progress)
        }
    }

    fun setProgress(progress: Progress) {
        updateProgress(progress, grayColor)
    }

    private var ratio: Float = 0.0f
    private val roundCorner = getDp(2f)

    private fun updateProgress(progress: Progress, newColor: Int) {
        backgroundPaint.color = newColor
        // The ratio is downloadSize over totalSize in floats. For downloadSize 30 and totalSize 120
        // it is 0.25, so the bar's right edge lands at a quarter of backgroundRectF.right.
        ratio = if (progress.totalSize > 0) progress.downloadSize * 1.0f / progress.totalSize else 0.0f

        invalidateSelf()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        backgroundRectF.set(bounds)
        progressRectF.set(bounds)
    }

    override fun draw(canvas: Canvas) {
        // Only the right edge is recomputed on each draw. The background is drawn first and the
        // progress on top, since the reverse order would cover the bar.
        progressRectF.right = backgroundRectF.right * ratio

        canvas.drawRoundRect(backgroundRectF, roundCorner, roundCorner, backgroundPaint)
        canvas.drawRoundRect(progressRectF, roundCorner, roundCorner, progressPaint)
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        progressPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        progressPaint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

}

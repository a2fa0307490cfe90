/*
 * Download button that paints its own background with a ProgressDrawable. setStatus and
 * setProgress pass straight through to that drawable, which recolors and invalidates itself, so
 * callers only push status and progress updates.
 */
package com.zalletia.hobay.view.downBtn

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import zlc.season.rxdownload4.Progress
import zlc.season.rxdownload4.manager.Status

class ProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatButton(context, attrs, defStyleAttr) {

    private val progressDrawable = ProgressDrawable()

    init {
        ViewCompat.setBackground(this, progressDrawable)
    }

    fun setStatus(status: Status) {
        progressDrawable.setStatus(status)
    }

    fun setProgress(progress: Progress) {
        progressDrawable.setProgress(progress)
    }

}

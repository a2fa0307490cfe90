/*
 * Time limit of a voice recording: start() arms a timer of maxMillis (60 seconds unless given),
 * and when it runs out the stop action set by the screen ends the recording. stop() disarms it when
 * the recording ends in time; deleteTimer() also forgets the pending run (cancel, screen closed).
 */
package com.zalletia.hobay.function.chat2

import android.os.Handler
import android.os.Looper

class RecorderHandle(private val maxMillis: Long = 60_000L) {

    private val handler = Handler(Looper.getMainLooper())
    private var stopAction: (() -> Unit)? = null

    private val timeout = Runnable {
        stopAction?.invoke()
    }

    fun setStopAction(action: () -> Unit) {
        stopAction = action
    }

    fun start() {
        handler.removeCallbacks(timeout)
        handler.postDelayed(timeout, maxMillis)
    }

    fun stop() {
        handler.removeCallbacks(timeout)
    }

    fun deleteTimer() {
        stop()
        handler.removeCallbacksAndMessages(null)
    }
}

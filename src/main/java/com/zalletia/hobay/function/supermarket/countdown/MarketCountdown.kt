/*
 * A once-a-second tick on the main thread for the market countdowns: between start (or resume)
 * and stop, onTick runs every second so the screen can redraw its remaining times. update is
 * called by rows that still count down; it restarts a tick that is not pending while the
 * countdown runs.
 */
package com.zalletia.hobay.function.supermarket.countdown

import android.os.Handler
import android.os.Looper

class MarketCountdown(private val onTick: () -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private var scheduled = false

    private val tick = Runnable {
        scheduled = false
        if (running) {
            onTick()
            schedule()
        }
    }

    private fun schedule() {
        if (running && !scheduled) {
            scheduled = true
            handler.postDelayed(tick, 1000L)
        }
    }

    fun start() {
        running = true
        schedule()
    }

    fun resume() = start()

    fun stop() {
        running = false
        scheduled = false
        handler.removeCallbacks(tick)
    }

    fun update() = schedule()
}

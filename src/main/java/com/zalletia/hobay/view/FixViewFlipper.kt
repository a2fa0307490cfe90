/*
 * Keeps a ViewFlipper turning after the screen comes back on. A screen-on receiver is registered
 * only while the view is attached. When the screen turns on, it calls setUserPresent and restarts
 * flipping if flipping was active.
 */
package com.zalletia.hobay.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.widget.ViewFlipper
import com.zalletia.hobay.utils.setUserPresent

//修复ViewFlipper 亮屏后停止翻页的bug
open class FixViewFlipper(context: Context, attrs: AttributeSet?) : ViewFlipper(context, attrs) {
    private val screenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_SCREEN_ON == intent.action) {
                this@FixViewFlipper.setUserPresent()
                // Flipping restarts only if it was active before, so a stopped banner stays
                // stopped.
                if (isFlipping)
                    startFlipping()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Registering on every attach pairs with the single unregister on detach.
        context.registerReceiver(screenReceiver, filter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.context.unregisterReceiver(screenReceiver)
    }

}

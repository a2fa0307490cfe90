/*
 * Caps a dialog window's height at a fraction of the screen height once its decor view has been
 * measured, then unregisters itself.
 */
package com.zalletia.hobay.function.shoppingcart.confirmorder.dialog

import android.os.Build
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import com.zalletia.hobay.utils.DisplayUtils

class WindowHeightLimiter(
        private val window: Window,
        private val params: WindowManager.LayoutParams
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val screenHeight = DisplayUtils.getDisplayMetrics2().heightPixels
        // For example, a 1920 px screen gives a limit of 1378 px.
        val limitHeight = (0.718 * screenHeight).toInt()

        val measuredHeight = window.decorView.measuredHeight

        // Writes into the dialog's own params object and only ever shrinks the height.
        if (measuredHeight > limitHeight) {
            params.height = limitHeight
            window.attributes = params
        }
        // The listener stays registered until a measured pass occurs, so an early zero-height
        // layout cannot remove it.
        if (measuredHeight > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}

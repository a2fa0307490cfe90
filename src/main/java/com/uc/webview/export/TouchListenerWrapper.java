/*
 * Adapts a touch listener so that the GlobalSettings flag enable_webview_listener_standardization
 * picks the view argument. With the flag on, the listener receives the wrapping WebView; with it
 * off, it receives the touched view, along with the same MotionEvent. Without a listener, touches
 * are reported as not consumed.
 */
package com.uc.webview.export;

import android.view.MotionEvent;
import android.view.View;

import com.uc.webview.export.internal.utility.GlobalSettings;

final class TouchListenerWrapper implements View.OnTouchListener {

    final WebView view;

    final View.OnTouchListener listener;

    private View.OnTouchListener standardizedListener;

    TouchListenerWrapper(WebView v, View.OnTouchListener l) {
        this.view = v;
        this.listener = l;
        this.standardizedListener = listener;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent e) {
        if (standardizedListener != null) {
            // The flag is looked up on every touch event, so a change applies to the very next
            // event.
            if (GlobalSettings.getInstance().getBoolean("enable_webview_listener_standardization")) {
                return this.standardizedListener.onTouch(this.view, e);
            } else {
                return this.standardizedListener.onTouch(v, e);
            }
        }
        return false;
    }
}

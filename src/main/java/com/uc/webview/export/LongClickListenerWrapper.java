/*
 * Adapts a long-click listener so that the GlobalSettings flag
 * enable_webview_listener_standardization chooses the view passed on. When the flag is set, the
 * listener gets the owning WebView; otherwise it gets the view that was pressed. A null listener
 * makes every long click unhandled.
 */
package com.uc.webview.export;

import android.view.View;

import com.uc.webview.export.internal.utility.GlobalSettings;

final class LongClickListenerWrapper implements View.OnLongClickListener {

    final WebView view;

    final View.OnLongClickListener listener;

    private View.OnLongClickListener standardizedListener;

    LongClickListenerWrapper(WebView v, View.OnLongClickListener l) {
        this.view = v;
        this.listener = l;
        this.standardizedListener = listener;
    }

    @Override
    public final boolean onLongClick(View v) {
        if (standardizedListener != null) {
            // The setting is read on each long click, so toggling it needs no re-registration.
            if (GlobalSettings.getInstance().getBoolean("enable_webview_listener_standardization")) {
                return this.standardizedListener.onLongClick(this.view);
            } else {
                return this.standardizedListener.onLongClick(v);
            }
        }
        return false;
    }
}

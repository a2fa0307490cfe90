/*
 * Adapts a key listener so that the GlobalSettings flag enable_webview_listener_standardization
 * decides which view the listener sees. When the flag is on, the wrapped listener receives the
 * outer WebView; when it is off, it receives the view the event actually arrived on. With no
 * listener, every key is reported as unhandled.
 */
package com.uc.webview.export;

import android.view.KeyEvent;
import android.view.View;

import com.uc.webview.export.internal.utility.GlobalSettings;

final class KeyListenerWrapper implements View.OnKeyListener {

    final WebView view;

    final View.OnKeyListener listener;

    private View.OnKeyListener standardizedListener;

    KeyListenerWrapper(WebView v, View.OnKeyListener l) {
        this.view = v;
        this.listener = l;
        this.standardizedListener = listener;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (standardizedListener != null) {
            // The flag is read on every event, so a changed setting takes effect on the next key
            // without re-registering.
            if (GlobalSettings.getInstance().getBoolean("enable_webview_listener_standardization")) {
                return this.standardizedListener.onKey(this.view, keyCode, event);
            } else {
                return this.standardizedListener.onKey(v, keyCode, event);
            }
        }
        return false;
    }
}

/*
 * Wraps a platform HttpAuthHandler stored in the public handler field. cancel, proceed and
 * useHttpAuthUsernamePassword forward to it, so it must be set first, while isFirstAttempt reports
 * false without consulting it.
 */
package com.uc.webview.export;

import android.os.Handler;
import android.webkit.HttpAuthHandler;

import com.uc.webview.export.annotations.Keep;

@Keep
public class HttpAuthHandlerWrapper extends Handler {

    public HttpAuthHandlerWrapper() {
    }

    public HttpAuthHandler handler = null;

    public boolean useHttpAuthUsernamePassword() {
        return this.handler.useHttpAuthUsernamePassword();
    }

    public boolean isFirstAttempt() {
        return false;
    }

    public void cancel() {
        this.handler.cancel();
    }

    public void proceed(String username, String password) {
        this.handler.proceed(username, password);
    }

}

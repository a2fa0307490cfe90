/*
 * Wraps a platform SslErrorHandler held in the public handler field. proceed and cancel forward to
 * it, so the field must be set before either is called.
 */
package com.uc.webview.export;

import android.os.Handler;
import android.webkit.SslErrorHandler;

import com.uc.webview.export.annotations.Keep;

@Keep
public class SslErrorHandlerWrapper extends Handler {

    public SslErrorHandlerWrapper() {
    }

    public SslErrorHandler handler = null;

    public void proceed() {
        this.handler.proceed();
    }

    public void cancel() {
        this.handler.cancel();
    }

}

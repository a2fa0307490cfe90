/*
 * Handed to WebChromeClient2's script-dialog callbacks, which answer the dialog through confirm or
 * cancel.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public interface JsResult {

    public abstract void confirm();

    public abstract void cancel();

}

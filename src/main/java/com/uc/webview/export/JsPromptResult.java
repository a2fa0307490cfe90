/*
 * Extends JsResult with confirm(String), so an answer can carry a string value as well as
 * confirming or cancelling.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public interface JsPromptResult extends JsResult {

    @Override
    public abstract void confirm();

    @Override
    public abstract void cancel();

    public abstract void confirm(String value);

}

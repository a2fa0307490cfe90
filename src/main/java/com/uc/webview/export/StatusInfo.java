/*
 * Abstract pairing of a numeric status code with a message, both supplied by subclasses.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public abstract class StatusInfo {

    public abstract int getCode();

    public abstract CharSequence getMessage();

}

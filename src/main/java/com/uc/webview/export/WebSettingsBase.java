/*
 * Abstract settings surface that a core implements. JavaScript, automatic image loading and DOM
 * storage each have a setter and a getter, while text size can only be set and the cache mode can
 * only be read here.
 */
package com.uc.webview.export;

import com.uc.webview.export.annotations.Keep;

@Keep
public abstract class WebSettingsBase {

    public abstract void setTextSize(int textSize);

    public abstract void setJavaScriptEnabled(boolean flag);

    public abstract boolean getJavaScriptEnabled();

    public abstract boolean getLoadsImagesAutomatically();

    public abstract void setLoadsImagesAutomatically(boolean loadsImagesAutomatically);

    public abstract boolean getDomStorageEnabled();

    public abstract void setDomStorageEnabled(boolean flag);

    public abstract int getCacheMode();
}

/*
 * Adapts a platform WebHistoryItem, held in the public item field, to this SDK. Each getter reads
 * the matching property from item, so item must be set before any getter is called, and clone
 * returns whatever copyItem produces.
 */
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.webkit.WebHistoryItem;

import com.uc.webview.export.annotations.Keep;

@Keep
public class HistoryItemWrapper {

    public HistoryItemWrapper() {
    }

    public WebHistoryItem item = null;


    @Override
    protected Object clone() throws CloneNotSupportedException {
        return this.copyItem();
    }

    public String getUrl() {
        return this.item.getUrl();
    }

    public String getOriginalUrl() {
        return this.item.getOriginalUrl();
    }

    public String getTitle() {
        return this.item.getTitle();
    }

    public Bitmap getFavicon() {
        return this.item.getFavicon();
    }

    protected synchronized HistoryItemWrapper copyItem() {
        return null;
    }

}

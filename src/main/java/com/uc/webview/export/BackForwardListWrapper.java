/*
 * Adapts a platform WebBackForwardList, held in the public list field, to this SDK's history
 * types. Each getter locks on the wrapper and reads from list. Platform history items are turned
 * into HistoryItemWrapper objects through wrapItem, and clone defers to copyBackForwardList. The
 * list field must be assigned before any getter is called.
 */
package com.uc.webview.export;

import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;

import com.uc.webview.export.annotations.Keep;

@Keep
public class BackForwardListWrapper {

    public BackForwardListWrapper() {
    }

    public WebBackForwardList list = null;


    @Override
    protected Object clone() throws CloneNotSupportedException {
        return this.copyBackForwardList();
    }

    public synchronized HistoryItemWrapper getCurrentItem() {
        WebHistoryItem item = this.list.getCurrentItem();

        // A missing item yields null without calling wrapItem.
        return item == null ? null : this.wrapItem(item);
    }

    public synchronized int getCurrentIndex() {
        return this.list.getCurrentIndex();
    }

    public synchronized HistoryItemWrapper getItemAtIndex(int index) {
        WebHistoryItem item = this.list.getItemAtIndex(index);

        return item == null ? null : this.wrapItem(item);
    }

    public synchronized int getSize() {
        return this.list.getSize();
    }

    protected synchronized BackForwardListWrapper copyBackForwardList() {
        return null;
    }

    public HistoryItemWrapper wrapItem(WebHistoryItem item) {
        return null;
    }
}

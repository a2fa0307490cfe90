// Stand-in for the UC U4 SDK's com.uc.webview.export.WebView (not served by any registry). There is
// no UC core here, so the view is the system android.webkit.WebView and reports the system core
// type that CoreFactory hands out.
package com.uc.webview.export;

import android.content.Context;

import com.uc.webview.export.internal.CoreFactory;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    /** Core type of this view: always the system core. */
    public int getCurrentViewCoreType() {
        return CoreFactory.getCoreType();
    }

    /** Core type the SDK set up; the system core, the only one available. */
    public static int getCoreType() {
        return CoreFactory.getCoreType();
    }
}

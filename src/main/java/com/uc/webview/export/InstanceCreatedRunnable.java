/*
 * Second step of building a WebView asynchronously, posted to the main looper by WebViewCreator.
 * It invokes the prepared constructor with the creator's arguments and reports a Pair through the
 * creator's callback: either the view with a null error, or a null view with the thrown error.
 */
package com.uc.webview.export;

import android.util.Pair;

import java.lang.reflect.Constructor;

final class InstanceCreatedRunnable implements Runnable {

    final WebViewCreator creator;

    final Constructor constructor;

    InstanceCreatedRunnable(WebViewCreator creator, Constructor constructor) {
        this.creator = creator;
        this.constructor = constructor;
    }

    @Override
    public final void run() {
        try {
            // Catching Throwable routes any constructor failure to the callback instead of letting
            // it escape the main-thread handler.
            WebView view = (WebView) this.constructor.newInstance(this.creator.constructorArgs);
            this.creator.callback.onReceiveValue(new Pair(view, (Object) null));
        } catch (Throwable e) {
            this.creator.callback.onReceiveValue(new Pair((Object) null, e));
        }

    }

}

/*
 * First step of building a WebView asynchronously. It looks up the view class's declared
 * constructor that matches the stored parameter types, makes it accessible, and checks that a core
 * is loaded. It then posts an InstanceCreatedRunnable to the front of the main looper's queue,
 * where the constructor is called. Any failure along the way reaches the callback as a Pair with a
 * null view and the error.
 */
package com.uc.webview.export;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.internal.CoreFactory;

import java.lang.reflect.Constructor;

final class WebViewCreator implements Runnable {

    final Class[] constructorParamTypes;

    final Object[] constructorArgs;

    final Class viewClass;

    final ValueCallback callback;

    WebViewCreator(Class viewClass, Class[] paramTypes, Object[] args, ValueCallback callback) {
        this.viewClass = viewClass;
        this.constructorParamTypes = paramTypes;
        this.constructorArgs = args;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            final Constructor constructor = this.viewClass.getDeclaredConstructor(this.constructorParamTypes);
            // setAccessible lets a non-public constructor be invoked later from the main thread.
            constructor.setAccessible(true);
            // Refuse to create the view when no valid core has been loaded.
            if (CoreFactory.shouldCheckCoreType() && WebView.getCoreType() == 0) {
                throw new RuntimeException("coreType is not valid. init maybe failed.");
            }
            // Posting at the front of the queue runs construction ahead of other pending
            // main-thread messages; the view is built there, not on the thread running this
            // method.
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(new InstanceCreatedRunnable(this, constructor));
        } catch (Throwable e) {
            this.callback.onReceiveValue(new Pair((Object) null, e));
        }

    }

}

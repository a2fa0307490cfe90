// Stand-in for io.reactivex.plugins.RxJavaPlugins under its shrunk name io.a.k.a_2 (RxJava 2.2.21
// is the dependency): a(handler) = setErrorHandler.
package io.a.k;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public final class a_2 {
    private a_2() {
    }

    public static void a(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}

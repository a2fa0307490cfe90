// Stand-in for io.reactivex.disposables.Disposable under its shrunk name io.a.c.c_2 (RxJava 2.2.21
// is the dependency): a real Disposable with the shrunk names aD_() = dispose, at_() = isDisposed.
package io.a.c;

import io.reactivex.disposables.Disposable;

public interface c_2 extends Disposable {

    default void aD_() {
        dispose();
    }

    default boolean at_() {
        return isDisposed();
    }

    /** The given real Disposable seen as a c_2 (itself when it already is one). */
    static c_2 of(Disposable disposable) {
        if (disposable instanceof c_2) {
            return (c_2) disposable;
        }
        return new c_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }
}

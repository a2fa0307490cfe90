// Stand-in for io.reactivex.disposables.CompositeDisposable under its shrunk name io.a.c.b_2
// (RxJava 2.2.21 is the dependency; the real class is final, so this holds one): a(d) = add,
// c() = clear, and as a c_2 the whole container can be disposed.
package io.a.c;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class b_2 implements c_2 {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public b_2() {
    }

    public boolean a(Disposable disposable) {
        return disposables.add(disposable);
    }

    public void c() {
        disposables.clear();
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}

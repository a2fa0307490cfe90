/*
 * Runs the RxJava work of one screen that has no presenter for it: subscribes on the io scheduler,
 * delivers on the main thread and keeps every subscription until the screen calls clear (when its
 * view or itself is destroyed).
 */
package com.zalletia.hobay.base;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxManager {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** A null onError prints the stack trace. */
    public <T> Disposable subscribe(Flowable<T> flowable, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        Disposable disposable = flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError != null ? onError : Throwable::printStackTrace);
        disposables.add(disposable);
        return disposable;
    }

    /** Disposes every subscription made so far; the manager stays usable. */
    public void clear() {
        disposables.clear();
    }
}

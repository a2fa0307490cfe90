// Stand-in for io.reactivex.FlowableEmitter under its shrunk name io.a.n_2 (RxJava 2.2.21 is the
// dependency): a real FlowableEmitter with the shrunk names a(T) = onNext and aB_() = onComplete.
package io.a;

import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

public interface n_2<T> extends FlowableEmitter<T> {

    default void a(T value) {
        onNext(value);
    }

    default void aB_() {
        onComplete();
    }

    /** The given real emitter seen as an n_2 (itself when it already is one). */
    static <T> n_2<T> of(FlowableEmitter<T> emitter) {
        if (emitter instanceof n_2) {
            return (n_2<T>) emitter;
        }
        return new n_2<T>() {
            @Override
            public void onNext(T value) {
                emitter.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                emitter.onError(error);
            }

            @Override
            public void onComplete() {
                emitter.onComplete();
            }

            @Override
            public void setDisposable(Disposable d) {
                emitter.setDisposable(d);
            }

            @Override
            public void setCancellable(Cancellable c) {
                emitter.setCancellable(c);
            }

            @Override
            public long requested() {
                return emitter.requested();
            }

            @Override
            public boolean isCancelled() {
                return emitter.isCancelled();
            }

            @Override
            public FlowableEmitter<T> serialize() {
                return emitter.serialize();
            }

            @Override
            public boolean tryOnError(Throwable error) {
                return emitter.tryOnError(error);
            }
        };
    }
}

/*
 * App-wide event bus on RxJava 2. post(code, value) puts a coded event on one serialized
 * PublishProcessor; a subscription made through one of the static entry points (register, observe,
 * with, subscribe, receive, toObservable, toFlowable, ofCode, builder, get(code)) keeps only the
 * events of its code and hands their values, null included, to its consumer on the main thread.
 * The entry points are the names the screens use for the same thing, and the builder's terminal
 * calls (subscribe, create, build, getObserver) all return the Disposable that the caller keeps.
 * A consumer that throws is logged and stays subscribed. toFlow and tap give the plain Flowable of
 * one code's values, where a null value arrives as NO_VALUE. Events posted while nobody listens
 * are dropped. The same class serves under the names b.RxBus, rx.RxBus and rxbus.RxBus.
 */
package com.zalletia.hobay.bus;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class RxBus {

    private static final String TAG = "RxBus";

    /**
     * Stands for a null value in the Flowables of toFlow and tap, which cannot carry null.
     */
    public static final Object NO_VALUE = new Object();

    private static volatile RxBus instance;

    private final FlowableProcessor<Event> processor = PublishProcessor.<Event>create().toSerialized();

    protected RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public static RxBus getDefault() {
        return getInstance();
    }

    public static RxBus get() {
        return getInstance();
    }

    /**
     * Sends value to every current subscriber of code.
     */
    public void post(int code, Object value) {
        processor.onNext(new Event(code, value));
    }

    public void send(int code, Object value) {
        post(code, value);
    }

    /**
     * True while at least one subscription of any code is open.
     */
    public boolean hasSubscribers() {
        return processor.hasSubscribers();
    }

    Flowable<Event> events(final int code) {
        return processor.onBackpressureBuffer().filter(event -> event.code == code);
    }

    //----------------------------------- entry points -----------------------------------

    public static Builder<Object> register(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> observe(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> with(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> subscribe(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> receive(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> toObservable(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> toFlowable(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> ofCode(int code) {
        return new Builder<>(code);
    }

    public static Builder<Object> get(int code) {
        return new Builder<>(code);
    }

    /**
     * Like register, with the value cast to T before it reaches the consumer.
     */
    public static <T> Builder<T> builder(int code) {
        return new Builder<>(code);
    }

    /**
     * The values posted on code, delivered on the main thread; null values arrive as NO_VALUE.
     */
    public static Flowable<Object> toFlow(int code) {
        return getInstance().events(code)
                .map(event -> event.value == null ? NO_VALUE : event.value)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Flowable<Object> tap(int code) {
        return toFlow(code);
    }

    //----------------------------------- event and builder -----------------------------------

    static final class Event {
        final int code;
        final Object value;

        Event(int code, Object value) {
            this.code = code;
            this.value = value;
        }
    }

    /**
     * Collects the consumer for one code; the terminal calls subscribe it and return the
     * Disposable. Without a consumer the subscription only swallows the events.
     */
    public static class Builder<T> {
        private final int code;
        private Consumer<? super T> consumer;

        Builder(int code) {
            this.code = code;
        }

        public Builder<T> onNext(Consumer<? super T> consumer) {
            this.consumer = consumer;
            return this;
        }

        public Builder<T> onEvent(Consumer<? super T> consumer) {
            return onNext(consumer);
        }

        public Builder<T> accept(Consumer<? super T> consumer) {
            return onNext(consumer);
        }

        public Builder<T> register(Consumer<? super T> consumer) {
            return onNext(consumer);
        }

        public Builder<T> subscribe(Consumer<? super T> consumer) {
            return onNext(consumer);
        }

        @SuppressWarnings("unchecked")
        public Disposable subscribe() {
            final Consumer<? super T> target = consumer;
            return RxBus.getInstance().events(code)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(event -> {
                        if (target == null) {
                            return;
                        }
                        try {
                            target.accept((T) event.value);
                        } catch (Exception e) {
                            Log.e(TAG, "consumer of code " + code + " failed", e);
                        }
                    }, error -> Log.e(TAG, "bus error on code " + code, error));
        }

        public Disposable create() {
            return subscribe();
        }

        public Disposable build() {
            return subscribe();
        }

        public Disposable getObserver() {
            return subscribe();
        }
    }
}

// Stand-in for io.reactivex.Flowable under its shrunk name io.a.l_2 (the shipped app's
// obfuscation; RxJava 2.2.21 itself is the dependency). An l_2 IS a Flowable: it wraps a source
// Flowable and subscribes straight through to it, so it can go wherever a real Flowable or
// Publisher is expected. The shrunk operators below hand on to the real ones and wrap the result
// again; they take the real functional interfaces, so both real and shrunk lambdas fit.
// Retrofit interfaces returning l_2<X> need CallAdapterFactory (below) registered on the builder.
package io.a;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.a.c.c_2;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class l_2<T> extends Flowable<T> implements org.d.c_2<T> {
    private final Publisher<T> source;

    protected l_2(Publisher<T> source) {
        this.source = source;
    }

    /** The given publisher as an l_2 (itself when it already is one). */
    @SuppressWarnings("unchecked")
    public static <T> l_2<T> wrap(Publisher<? extends T> source) {
        if (source instanceof l_2) {
            return (l_2<T>) source;
        }
        return new l_2<>((Publisher<T>) source);
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> subscriber) {
        source.subscribe(subscriber);
    }

    /** Flowable.create: the source gets a shrunk emitter (n_2). */
    public static <T> l_2<T> a(o_2<T> source, b_2 mode) {
        return wrap(Flowable.create(source, mode.real()));
    }

    /** Flowable.just. */
    public static <T> l_2<T> a(T item) {
        return wrap(Flowable.just(item));
    }

    /** Flowable.fromArray. */
    public static <T> l_2<T> a(T[] items) {
        return wrap(Flowable.fromArray(items));
    }

    /** Flowable.error. */
    public static <T> l_2<T> b(Throwable error) {
        return wrap(Flowable.<T>error(error));
    }

    /** Flowable.empty. */
    public static <T> l_2<T> d() {
        return wrap(Flowable.<T>empty());
    }

    /** subscribeOn. */
    public final l_2<T> c(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    /** observeOn. */
    public final l_2<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    /** unsubscribeOn. */
    public final l_2<T> f(Scheduler scheduler) {
        return wrap(unsubscribeOn(scheduler));
    }

    /** subscribe(onNext, onError); the subscription comes back as a shrunk Disposable. */
    public final c_2 b(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return c_2.of(subscribe(onNext, onError));
    }

    /** subscribe(onNext, onError, onComplete). */
    public final c_2 b(Consumer<? super T> onNext, Consumer<? super Throwable> onError, Action onComplete) {
        return c_2.of(subscribe(onNext, onError, onComplete));
    }

    /** map. */
    public final <R> l_2<R> v(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    /** flatMap. */
    public final <R> l_2<R> p(Function<? super T, ? extends Publisher<? extends R>> mapper) {
        return wrap(flatMap(mapper));
    }

    /** concatMap. */
    public final <R> l_2<R> a(Function<? super T, ? extends Publisher<? extends R>> mapper) {
        return wrap(concatMap(mapper));
    }

    /** filter. */
    public final l_2<T> c(Predicate<? super T> predicate) {
        return wrap(filter(predicate));
    }

    /** doOnNext. */
    public final l_2<T> g(Consumer<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    /**
     * Retrofit call adapter for interface methods returning l_2<X>: it asks RxJava's own
     * RxJava2CallAdapterFactory for Flowable<X> and wraps what that adapter makes. Register it
     * with Retrofit.Builder.addCallAdapterFactory(l_2.CallAdapterFactory.create()).
     */
    public static final class CallAdapterFactory extends CallAdapter.Factory {
        private final RxJava2CallAdapterFactory flowables;

        private CallAdapterFactory(RxJava2CallAdapterFactory flowables) {
            this.flowables = flowables;
        }

        /** Calls run on the thread that subscribes (pick it with c(Scheduler)). */
        public static CallAdapterFactory create() {
            return new CallAdapterFactory(RxJava2CallAdapterFactory.create());
        }

        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != l_2.class) {
                return null;
            }
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException("l_2 return type must be parameterized as l_2<Foo> or l_2<? extends Foo>");
            }
            Type item = getParameterUpperBound(0, (ParameterizedType) returnType);
            @SuppressWarnings("unchecked")
            CallAdapter<Object, ?> flowable = (CallAdapter<Object, ?>) flowables.get(new FlowableOf(item), annotations, retrofit);
            if (flowable == null) {
                return null;
            }
            return new CallAdapter<Object, l_2<?>>() {
                @Override
                public Type responseType() {
                    return flowable.responseType();
                }

                @Override
                public l_2<?> adapt(Call<Object> call) {
                    return wrap((Publisher<?>) flowable.adapt(call));
                }
            };
        }

        /** The type Flowable<item>, for asking RxJava2CallAdapterFactory. */
        private static final class FlowableOf implements ParameterizedType {
            private final Type item;

            FlowableOf(Type item) {
                this.item = item;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{item};
            }

            @Override
            public Type getRawType() {
                return Flowable.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        }
    }
}

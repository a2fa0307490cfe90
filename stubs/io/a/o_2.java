// Stand-in for io.reactivex.FlowableOnSubscribe under its shrunk name io.a.o_2 (RxJava 2.2.21 is
// the dependency). Implementations receive the shrunk emitter n_2; as a real FlowableOnSubscribe
// it wraps the emitter RxJava gives it.
package io.a;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public interface o_2<T> extends FlowableOnSubscribe<T> {

    void subscribe(n_2<T> emitter) throws Exception;

    @Override
    default void subscribe(FlowableEmitter<T> emitter) throws Exception {
        subscribe(n_2.of(emitter));
    }
}

// Stand-in for io.reactivex.BackpressureStrategy under its shrunk name io.a.b_2 (RxJava 2.2.21 is
// the dependency): the strategy passed to l_2.a(source, mode), handed on as the real constant.
package io.a;

import io.reactivex.BackpressureStrategy;

public enum b_2 {
    BUFFER;

    public BackpressureStrategy real() {
        return BackpressureStrategy.valueOf(name());
    }
}

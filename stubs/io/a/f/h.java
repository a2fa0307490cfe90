// Stand-in for io.reactivex.functions.Function under its shrunk name io.a.f.h (RxJava 2.2.21 is
// the dependency): the real Function (apply) under this name.
package io.a.f;

public interface h<T, R> extends io.reactivex.functions.Function<T, R> {
}

// Stand-in for io.reactivex.functions.Predicate under its shrunk name io.a.f.r (RxJava 2.2.21 is
// the dependency): the real Predicate (test) under this name.
package io.a.f;

public interface r<T> extends io.reactivex.functions.Predicate<T> {
}

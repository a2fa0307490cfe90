// Stand-in for io.reactivex.functions.Consumer under its shrunk name io.a.f.g (RxJava 2.2.21 is
// the dependency): the real Consumer (accept) under this name.
package io.a.f;

public interface g<T> extends io.reactivex.functions.Consumer<T> {
}

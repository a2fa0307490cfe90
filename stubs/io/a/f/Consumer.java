// Stand-in for io.reactivex.functions.Consumer under the half-shrunk name io.a.f.Consumer (RxJava
// 2.2.21 is the dependency): the real Consumer (accept) under this name.
package io.a.f;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
}

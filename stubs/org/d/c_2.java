// Stand-in for org.reactivestreams.Publisher under its shrunk name org.d.c_2 (reactive-streams
// 1.0.3 is the dependency): the real Publisher under this name; io.a.l_2 is one.
package org.d;

public interface c_2<T> extends org.reactivestreams.Publisher<T> {
}

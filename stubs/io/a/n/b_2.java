// Stand-in for io.reactivex.schedulers.Schedulers under its shrunk name io.a.n.b_2 (RxJava 2.2.21
// is the dependency): b() = io(), a() = computation().
package io.a.n;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {
    private b_2() {
    }

    public static Scheduler b() {
        return Schedulers.io();
    }

    public static Scheduler a() {
        return Schedulers.computation();
    }
}

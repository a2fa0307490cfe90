// Stand-in for io.reactivex.android.schedulers.AndroidSchedulers under its shrunk name
// io.a.a.b.a_2 (RxAndroid 2.1.1 is the dependency): a() = mainThread().
package io.a.a.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {
    private a_2() {
    }

    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}

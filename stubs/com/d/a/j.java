// Stand-in for com.orhanobut.logger.Logger under its shrunk name com.d.a.j (Orhanobut Logger
// 2.2.0 is the dependency): a(Object) and a(String, Object...) = d, b(String, Object...) = e,
// a(LogAdapter) = addLogAdapter. Everything is handed on to the real Logger, one call at a time (App adds
// its adapter from a background thread while activities already log).
package com.d.a;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

public final class j {
    private j() {
    }

    public static synchronized void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static synchronized void a(Object object) {
        Logger.d(object);
    }

    public static synchronized void a(String message, Object... args) {
        Logger.d(message, args);
    }

    public static synchronized void b(String message, Object... args) {
        Logger.e(message, args);
    }
}

// Stand-in for com.orhanobut.logger.Logger under its shrunk name com.d.a.j (Orhanobut Logger
// 2.2.0 is the dependency): a(Object) and a(String, Object...) = d, b(String, Object...) = e,
// a(LogAdapter) = addLogAdapter. Everything is handed on to the real Logger.
package com.d.a;

import com.orhanobut.logger.LogAdapter;
import com.orhanobut.logger.Logger;

public final class j {
    private j() {
    }

    public static void a(LogAdapter adapter) {
        Logger.addLogAdapter(adapter);
    }

    public static void a(Object object) {
        Logger.d(object);
    }

    public static void a(String message, Object... args) {
        Logger.d(message, args);
    }

    public static void b(String message, Object... args) {
        Logger.e(message, args);
    }
}

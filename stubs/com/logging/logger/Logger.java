// Stand-in for the logger facade the app names com.logging.logger.Logger (no served artifact has
// this name): print hands the object on to Orhanobut Logger's debug level, like com.d.a.j.
package com.logging.logger;

public final class Logger {
    private Logger() {
    }

    public static void print(Object object) {
        com.orhanobut.logger.Logger.d(object);
    }
}

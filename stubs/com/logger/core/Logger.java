// Stand-in for the logger facade the app names com.logger.core.Logger (no served artifact has this
// name): log hands the message on to Orhanobut Logger's debug level, like com.d.a.j.
package com.logger.core;

public final class Logger {
    private Logger() {
    }

    public static void log(String message) {
        com.orhanobut.logger.Logger.d((Object) message);
    }
}
